/*
 * Lets one Runnable type stand in for many deferred actions: the caller puts up to three untyped
 * arguments in p0..p2 and picks a branch with kind, and run later casts each argument back to the
 * type that branch expects. Branches share no state with each other; each reads only its own three
 * fields and the objects they reach. The branches cover emoji font loading, fragment and view
 * transition steps, two parallel families that resolve lists and send tokened requests, error
 * forwarding to callbacks, event message sending, personalization logging, and forwards into
 * Flutter plugin helpers. Any kind without its own branch, including 17 and 18, runs the final
 * Crashlytics forward.
 */
package app.dispatch

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.util.Pair
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.f_2
import androidx.fragment.app.g2_2
import androidx.fragment.app.o_2
import androidx.fragment.app.y1_2

import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.g_2
import com.google.firebase.perf.session.SessionManager

import processor.ConnectionHolder
import processor.ProcessorBase
import processor.ProcessorHolder
import processor.ProcessorWrapper
import processor.ResultRunnable
import processor.SessionConfig

import io.flutter.embedding.android.KeyEmbedderResponder
import io.flutter.embedding.android.KeyboardMap
import io.flutter.plugins.firebase.auth.FlutterFirebaseAuthUser
import io.flutter.plugins.firebase.auth.GeneratedAndroidFirebaseAuth
import io.flutter.plugins.firebase.core.FlutterFirebaseCorePlugin
import io.flutter.plugins.firebase.crashlytics.FlutterFirebaseCrashlyticsPlugin

import result.ErrorInfo
import result.ResultPair
import result.ResultTarget
import result.ValueItem

import java.util.concurrent.ThreadPoolExecutor

import config.TaskCallback

import collect.Clock
import collect.TaskQueue
import collect.ValueList

import service.ServiceHolder
import service.ServiceWrapper
import service.ServiceClientHolder
import service.ClientWrapper
import service.RequestData

import holder.ResultHolder

import client.ConnectionState
import client.RequestRunnable
import client.ServiceClient

import callback.CallbackResult
import callback.CallbackTarget

import worker.Dispatcher
import worker.ServiceOwner
import worker.Worker

import handlers.ResultHandler
import handlers.Dispatch

import sink.Sink
import sink.ValueEntry
import sink.Carrier

import metadata.Metadata

import errors.ErrorHolder
import errors.ErrorCallback

import callbackholder.CallbackHolder

import submit.SubmitHolder

import fontrequest.FontRequestHolder

import emojiload.EmojiLoadCallback

import fontprovider.FontProviderLookup

import eventsender.EventSender

import events.EventRequest
import events.RequestOptions
import events.ConfigPayload
import events.EventPayload
import events.EventMessage

import session.SessionEvent

import pigeon.PigeonResult

import personalization.ExperimentContext

import experimentconfig.ExperimentConfig

// Runs one of several deferred actions; kind selects the action and p0..p2 hold its arguments.
class ActionRunnable(
    @JvmField val p0: Any?,
    @JvmField val p1: Any?,
    @JvmField val p2: Any?,
    @JvmField val kind: Int,
) : Runnable {
    /**
     * Each argument is cast with as, so a null or mismatched argument throws at the start of its
     * branch rather than deeper in. Only p1 in kinds 1 and 3 and p2 in kind 26 are cast to
     * nullable types and may be null.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val fontRequest = p0 as FontRequestHolder
                val emojiCompat = p1 as EmojiLoadCallback
                val threadPoolExecutor = p2 as ThreadPoolExecutor
                try {
                    // A null lookup result becomes a RuntimeException so that it takes the same
                    // catch path as any other loading failure.
                    val fetcher =
                        FontProviderLookup.create(fontRequest.context)
                            ?: throw RuntimeException("EmojiCompat font provider not available on this device.")

                    val loader = fetcher.metadataLoader as FontMetadataLoader
                    // The executor is assigned under the loader's lock, and before load is called,
                    // so anything that reads it under that same lock sees it once loading starts.
                    synchronized(loader.lock) {
                        loader.executor = threadPoolExecutor
                    }
                    // The callback gets both the emoji callback and the executor, so it has the
                    // same pair the failure path below uses.
                    fetcher.metadataLoader.load(FontLoadCallback(emojiCompat, threadPoolExecutor))
                } catch (e: Throwable) {
                    // This runs for any Throwable, including the missing-provider case above. The
                    // caller is told of the failure and the executor is shut down, so it accepts
                    // no further tasks.
                    emojiCompat.onFailed(e)
                    threadPoolExecutor.shutdown()
                }
            }
            // The transition on the view group ends for p1 first, and then the call chain reached
            // through p2 runs.
            1 -> {
                (p0 as ViewGroup).endViewTransition(p1 as View?)
                (p2 as f_2).c.a.c(p2)
            }
            2 -> {
                val inOperation = p0 as g2_2
                val outOperation = p1 as g2_2
                val transitionInfo = p2 as o_2
                val inFragment = inOperation.c
                val outFragment = outOperation.c
                val isPop = transitionInfo.o
                // A pop takes the callback from the outgoing operation's fragment; otherwise it
                // comes from the incoming one.
                if (isPop) {
                    outFragment.getEnterTransitionCallback()
                } else {
                    inFragment.getEnterTransitionCallback()
                }
            }
            3 -> {
                // p0 is cast only to check its type; the call that follows is static and does not
                // use it.
                p0 as y1_2
                y1_2.g(p1 as View?, p2 as Rect)
            }
            4 -> {
                val serviceHolder = p0 as ServiceHolder
                val taskQueue = p1 as TaskQueue
                val valueItem = p2 as ValueItem
                // The same steps recur in kind 11 for ValueEntry lists.
                val items: ValueList = taskQueue.build()
                val serviceClient = serviceHolder.client
                val clientWrapper = serviceClient.source
                val connectionState = serviceClient.connectionState
                // items is replaced on every run, even when the built list is empty.
                connectionState.items = Clock.copyOf(items)
                // An empty list leaves first and selected as earlier runs left them. For example,
                // items [a, b] with valueItem c set first to a and selected to c, and a later
                // empty list keeps a and c.
                if (items.isNotEmpty()) {
                    connectionState.first = items.get(0) as ValueItem
                    connectionState.selected = valueItem
                }
                // resolve runs only while resolved is null, so after one non-null result later
                // runs keep it even when items, first or period have changed.
                if (connectionState.resolved == null) {
                    connectionState.resolved =
                        ConnectionState.resolve(
                            clientWrapper,
                            connectionState.items,
                            connectionState.first,
                            connectionState.period,
                        )
                }
                // update runs on every call with the client's current state, whether or not
                // resolve ran this time.
                connectionState.update(clientWrapper.currentState())
            }
            5 -> {
                val resultHolder = p0 as ResultHolder
                val pair = p1 as Pair<*, *>
                // pair.first must be an Int and pair.second a ValueItem; they become the index and
                // item passed to the collector.
                val exception = p2 as Exception
                (resultHolder.owner as ServiceClientHolder).collector
                    .onError(pair.first as Int, pair.second as ValueItem, exception)
            }
            6 -> {
                val resultHolder = p0 as ResultHolder
                val taskCallback = p1 as TaskCallback
                val requestData = p2 as RequestData
                val serviceWrapper: ServiceWrapper = resultHolder.owner as ServiceWrapper
                val clientWrapper: ClientWrapper = serviceWrapper.clientWrapper
                val serviceClient: ServiceClient = clientWrapper.client
                // A fresh handle is created for each run and passed both to send and into the
                // runnable, which ties the runnable to this one send. This branch uses 1009 with
                // flag 1; kind 10 uses 1017 with flag 0.
                val handle = serviceClient.createHandle()
                serviceClient.send(handle, 1009, RequestRunnable(handle, taskCallback, requestData, 1))
            }
            7 -> {
                val callbackResult = p0 as CallbackResult
                val callbackTarget = p1 as CallbackTarget
                val exception = p2 as Exception
                // The index and item come from the result object, and the exception is passed on
                // unchanged; kinds 8, 14 and 15 follow the same shape.
                callbackTarget.onError(callbackResult.index, callbackResult.item, exception)
            }
            8 -> {
                val resultPair = p0 as ResultPair
                val resultTarget = p1 as ResultTarget
                val errorInfo = p2 as ErrorInfo
                resultTarget.onError(resultPair.index, resultPair.item, errorInfo)
            }
            9 -> {
                // p0 is cast only to check its type; only the worker is used.
                p0 as Dispatcher
                (p1 as Worker).process()
            }
            10 -> {
                val resultHolder = p0 as ResultHolder
                val taskCallback = p1 as TaskCallback
                val requestData = p2 as RequestData
                val serviceOwner: ServiceOwner = resultHolder.owner as ServiceOwner
                // owner must pass both casts, to ServiceOwner and then to ServiceWrapper, or the
                // branch throws before any handle is made.
                val clientWrapper: ClientWrapper = (serviceOwner as ServiceWrapper).clientWrapper
                val serviceClient: ServiceClient = clientWrapper.client
                val handle = serviceClient.createHandle()
                serviceClient.send(handle, 1017, RequestRunnable(handle, taskCallback, requestData, 0))
            }
            11 -> {
                val processorBase = p0 as ProcessorBase
                val taskQueue = p1 as TaskQueue
                val valueEntry = p2 as ValueEntry
                val entries: ValueList = taskQueue.build()
                val dispatch = processorBase.listener
                val processor = dispatch.processor
                val resultHandler = dispatch.resultHandler
                // Same steps as kind 4: the list is replaced on every run, first and selected
                // change only for a non-empty list, and resolved is computed only while it is
                // still null.
                resultHandler.items = Clock.copyOf(entries)
                if (entries.isNotEmpty()) {
                    resultHandler.first = entries.get(0) as ValueEntry
                    resultHandler.selected = valueEntry
                }
                if (resultHandler.resolved == null) {
                    resultHandler.resolved =
                        ResultHandler.resolve(
                            processor,
                            resultHandler.items,
                            resultHandler.first,
                            resultHandler.period,
                        )
                }
                // update runs on every call with the processor's current state.
                resultHandler.update(processor.currentState())
            }
            12 -> {
                val callbackHolder = p0 as CallbackHolder
                val pair = p1 as Pair<*, *>
                val exception = p2 as Exception
                (callbackHolder.owner as ProcessorHolder).collector
                    .onError(pair.first as Int, pair.second as ValueEntry, exception)
            }
            13 -> {
                val callbackHolder = p0 as CallbackHolder
                val sessionConfig = p1 as SessionConfig
                val metadata = p2 as Metadata
                val processorWrapper = callbackHolder.owner as ProcessorWrapper
                val dispatch: Dispatch = processorWrapper.holder.dispatch
                val token = dispatch.createToken()
                // The processor family pairs 1009 with flag 0 here and 1017 with flag 1 in kind
                // 16, the reverse of the flags in kinds 6 and 10.
                dispatch.send(token, 1009, ResultRunnable(token, sessionConfig, metadata, 0))
            }
            14 -> {
                val errorHolder = p0 as ErrorHolder
                val errorCallback = p1 as ErrorCallback
                val exception = p2 as Exception
                errorCallback.onError(errorHolder.index, errorHolder.item, exception)
            }
            15 -> {
                val carrier = p0 as Carrier
                val sink = p1 as Sink
                val errorInfo = p2 as ErrorInfo
                sink.onError(carrier.index, carrier.item, errorInfo)
            }
            16 -> {
                val submitHolder = p0 as SubmitHolder
                val sessionConfig = p1 as SessionConfig
                val metadata = p2 as Metadata
                val queue = submitHolder.queue
                val connectionHolder: ConnectionHolder = queue.holder
                // The session config is stored on the holder before the token is created and sent,
                // so the holder already has it when the runnable is queued.
                connectionHolder.sessionConfig = sessionConfig
                val dispatch: Dispatch = connectionHolder.dispatch
                val token = dispatch.createToken()
                dispatch.send(token, 1017, ResultRunnable(token, sessionConfig, metadata, 1))
            }
            19 -> {
                val firebaseMessagingService = p0 as g_2
                val intent = p1 as Intent
                val taskCompletionSource = p2 as TaskCompletionSource<Any?>
                try {
                    // If handleIntent throws, the finally block still completes the task with a
                    // null result and the exception still propagates out of run. Anyone waiting on
                    // the task is released either way.
                    firebaseMessagingService.handleIntent(intent)
                } finally {
                    taskCompletionSource.setResult(null)
                }
            }
            20 -> {
                val sessionManager = p0 as SessionManager
                val sessionEvent = p2 as SessionEvent
                // The context is cast inside the call, so a wrong type in p1 throws only after p0
                // and p2 have passed their casts.
                SessionManager.b(sessionManager, p1 as Context, sessionEvent)
            }
            21 -> {
                val eventSender = p0 as EventSender
                val logRequest = p1 as EventRequest
                val requestOptions = p2 as RequestOptions
                val builder = EventMessage.newBuilder()
                // prepare runs before the request is set on the builder's message. Each run builds
                // and sends one new message.
                builder.prepare()
                EventMessage.setRequest(builder.message, logRequest)
                eventSender.send(builder, requestOptions)
            }
            22 -> {
                val eventSender = p0 as EventSender
                val eventPayload = p1 as EventPayload
                val requestOptions = p2 as RequestOptions
                val builder = EventMessage.newBuilder()
                builder.prepare()
                // Same builder steps as kind 21; only the payload setter differs.
                EventMessage.setEventPayload(builder.message, eventPayload)
                eventSender.send(builder, requestOptions)
            }
            23 -> {
                val eventSender = p0 as EventSender
                val configPayload = p1 as ConfigPayload
                val requestOptions = p2 as RequestOptions
                val builder = EventMessage.newBuilder()
                builder.prepare()
                // Same builder steps as kind 21, with a config payload.
                EventMessage.setConfigPayload(builder.message, configPayload)
                eventSender.send(builder, requestOptions)
            }
            24 -> {
                val experimentContext = p0 as ExperimentContext
                val key = p1 as String
                val experimentConfig = p2 as ExperimentConfig
                val experimentStorage = experimentContext.storage
                val analyticsLogger = experimentStorage.provider.get()
                // This check and each one below ends the branch silently, with no logging or
                // error. The checks are: no analytics logger, empty personalization metadata,
                // empty config values, no metadata object for the key, and an empty choiceId.
                if (analyticsLogger == null) {
                    return
                }
                val personalization = experimentConfig.personalizationMetadata
                if (personalization.length() < 1) {
                    return
                }
                val configValues = experimentConfig.configValues
                if (configValues.length() < 1) {
                    return
                }
                // optJSONObject returns null when the key is absent or its value is not an object,
                // and that also ends the branch.
                val metadata = personalization.optJSONObject(key) ?: return
                val choiceId = metadata.optString("choiceId")
                if (choiceId.isEmpty()) {
                    return
                }
                val map = experimentStorage.assignments
                // The compare and put happen under one lock, so concurrent runs for the same key
                // log a given choice only once. For example, with k mapped to c1, a run with c1
                // returns and a run with c2 stores c2 and logs.
                synchronized(map) {
                    if (choiceId == map.get(key)) {
                        return
                    }
                    map.put(key, choiceId)
                }
                val bundle = Bundle()
                bundle.putString("arm_key", key)
                // org.json's optString yields an empty string when the key is missing, so absent
                // values are logged as empty rather than omitted.
                bundle.putString("arm_value", configValues.optString(key))
                bundle.putString(
                    "personalization_id",
                    metadata.optString("personalizationId"),
                )
                // armIndex defaults to -1 when it is absent.
                bundle.putInt("arm_index", metadata.optInt("armIndex", -1))
                bundle.putString("group", metadata.optString("group"))
                // Both events are logged only after the map has been updated. A failure while
                // logging does not roll the map back, so that choice is not logged again for the
                // key.
                analyticsLogger.logEvent("fp", "personalization_assignment", bundle)
                val bundle2 = Bundle()
                // The second event carries only the choice id.
                bundle2.putString("_fpid", choiceId)
                analyticsLogger.logEvent("fp", "_fpc", bundle2)
            }
            // The arguments pass unchanged to a static helper; this class adds only the casts.
            25 ->
                KeyEmbedderResponder.a(
                    p0 as KeyEmbedderResponder,
                    p1 as KeyboardMap.KeyPair,
                    p2 as KeyEvent,
                )
            // Static forward; p2 may be null, as it is cast to Boolean?.
            26 ->
                FlutterFirebaseAuthUser.b(
                    p0 as GeneratedAndroidFirebaseAuth.AuthPigeonFirebaseApp,
                    p1 as GeneratedAndroidFirebaseAuth.Result<*>,
                    p2 as Boolean?,
                )
            // Static forward. Note the argument order: the result comes before the task source
            // here, while the final branch takes them the other way round.
            27 ->
                FlutterFirebaseCorePlugin.h(
                    p0 as FlutterFirebaseCorePlugin,
                    p1 as PigeonResult,
                    p2 as TaskCompletionSource<*>,
                )
            else -> FlutterFirebaseCrashlyticsPlugin.l(
                p0 as FlutterFirebaseCrashlyticsPlugin,
                p1 as TaskCompletionSource<*>,
                p2 as PigeonResult,
            )
        }
    }
}
