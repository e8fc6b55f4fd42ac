/*
 * Gathers many small deferred actions into one Runnable. run() switches on code and casts target
 * and argument to the types each branch needs, so a mismatched pairing fails with
 * ClassCastException only when the task runs. Branches forward player analytics and listener
 * events, hand providers to deferred holders or lazy sets, run work under a thread priority and
 * policy, and complete futures and task sources. Others force transport uploads, register
 * experiments and reply on Flutter channels. Shared objects such as DeferredProvider,
 * LazyValueSet, the CrashCore metadata reference and TaskQueue are changed only while holding that
 * object's monitor. Codes without their own branch, including 14 and 15, fall to the else branch.
 */
package app.tasks

import abt.ExperimentException
import abt.ExperimentInfo
import analytics.ErrorEvent
import analytics.TextEvent
import android.content.Context
import android.content.Intent
import android.os.Process
import android.os.StrictMode
import android.util.Log
import callback.ResultCallback
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.ImageDownload
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.firebase.perf.v1.TraceMetric
import common.CrashCore
import common.DebugLog
import common.StateWriter
import components.DeferredProvider
import components.LazyValueSet
import config.DeviceCache
import events.EventSubscriber
import events.PublishedEvent
import executors.CustomThreadFactory
import futures.FutureHolder
import inapp.ExperimentUpdater
import inject.ValueProvider
import intents.IntentDispatcher
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.camera.media.ImageStreamReader
import jobs.SwitchRunnable
import listing.ListRequest
import logging.LogTags
import messages.ExperimentPayload
import metadata.MetadataState
import perftransport.MetricDispatcher
import perftransport.PendingMetric
import playback.PlaybackHandler
import player.ListenerEvent
import player.PlayerComponentListener
import queue.TaskQueue
import replies.ValueReply
import scheduling.QueuedTask
import scheduling.TaskExecution
import storage.StringLimits
import transport.BlockingSender
import transport.DefaultTransport
import transport.DeliveryPriority
import transport.TransportEnvironment
import video.VideoEventDispatcher
import video.VideoUpdate
import java.util.Date
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch

class TaskRunnable(val code: Int, val target: Any?, val argument: Any?) :
    Runnable {
    // The code selects one deferred action; target and argument are its receiver and input.
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (code) {
            // The source's result is read and delivered to the callback on whichever thread runs
            // this task.
            0 -> (argument as ResultCallback).onResult((target as ResultSource).result())
            1 -> {
                val dispatcher = target as VideoEventDispatcher
                val name = argument as String
                // The dispatcher's listener must be a PlayerComponentListener; the event goes to
                // its player's analytics collector.
                val collector = (dispatcher.listener as PlayerComponentListener).player.analyticsCollector
                val eventTime = collector.currentEventTime()
                // The event time is read once, so the sendEvent call and the TextEvent carry the
                // same time.
                collector.sendEvent(eventTime, 1019, TextEvent(eventTime, name, 0))
            }
            2 -> {
                val dispatcher = target as VideoEventDispatcher
                val update = argument as VideoUpdate
                val player = (dispatcher.listener as PlayerComponentListener).player
                // Unlike codes 1 and 3, this branch notifies the player's listener set, not the
                // analytics collector.
                player.listeners.sendEvent(25, ListenerEvent(update, 3))
            }
            3 -> {
                val dispatcher = target as VideoEventDispatcher
                val error = argument as Exception
                val collector = (dispatcher.listener as PlayerComponentListener).player.analyticsCollector
                val eventTime = collector.currentEventTime()
                collector.sendEvent(eventTime, 1030, ErrorEvent(eventTime, error, 0))
            }
            4 -> {
                val deferred = target as DeferredProvider
                val provider = argument as ValueProvider
                // The check, taking and clearing the handler and installing the delegate happen
                // under one lock, so the handler is handed out once. It is invoked outside the lock.
                val handler = synchronized(deferred) {
                    // Identity comparison: any delegate other than EMPTY_PROVIDER means a provider
                    // was already installed, so a second call throws before the handler is
                    // touched.
                    if (deferred.delegate !== DeferredProvider.EMPTY_PROVIDER) {
                        throw IllegalStateException("provide() can be called only once.")
                    }
                    val current = deferred.handler
                    deferred.handler = null
                    deferred.delegate = provider
                    current
                }
                handler.handle(provider)
            }
            5 -> addProvidedValue()
            // The subscriber is the map entry's key; the entry's value is not used.
            6 -> ((target as Map.Entry<*, *>).key as EventSubscriber).onEvent(argument as PublishedEvent)
            7 -> {
                val factory = target as CustomThreadFactory
                val runnable = argument as Runnable
                // Thread priority and StrictMode policy both apply to the calling thread, so they
                // are set before the wrapped runnable runs on it. A null policy leaves the
                // thread's current policy in place.
                Process.setThreadPriority(factory.threadPriority)
                val policy = factory.threadPolicy
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }
                runnable.run()
            }
            8 -> {
                val callable = target as Callable<*>
                val holder = argument as FutureHolder
                try {
                    // The callable's value completes the future; any Exception fails it instead,
                    // while Errors propagate out of run().
                    val value = callable.call()
                    holder.future.complete(value)
                } catch (e: Exception) {
                    holder.future.fail(e)
                }
            }
            9 -> (target as StateWriter).write(argument as String, false)
            10 -> storeSanitizedValue()
            11 -> {
                val metadata = target as MetadataState
                // The list is written under the key held by the metadata state.
                metadata.store.writeList(metadata.key, argument as List<*>)
            }
            12 -> {
                val sender = target as BlockingSender
                val latch = argument as CountDownLatch
                try {
                    val transport = sender.transport
                    val priority = DeliveryPriority.HIGHEST
                    // Only a DefaultTransport is uploaded; for any other transport, a warning is
                    // logged when that log level is enabled.
                    if (transport is DefaultTransport) {
                        // A copy of the transport context with HIGHEST priority is built for this
                        // forced upload.
                        val context = transport.context.withPriority(priority)
                        TransportEnvironment.getInstance().uploader.upload(context, 1)
                    } else {
                        val tag = LogTags.tagFor("ForcedSender")
                        if (Log.isLoggable(tag, Log.WARN)) {
                            Log.w(tag, String.format("Expected instance of `TransportImpl`, got `%s`.", transport))
                        }
                    }
                } catch (e: Exception) {
                    // Failures are ignored; the latch is released either way.
                }
                latch.countDown()
            }
            13 -> {
                val updater = target as ExperimentUpdater
                val payload = argument as ExperimentPayload
                try {
                    DebugLog.log("Updating active experiment: " + payload.toString())
                    val registry = updater.registry
                    val info = ExperimentInfo(
                        payload.experimentId(),
                        payload.variantId(),
                        payload.triggerEvent(),
                        Date(payload.startTimeMillis()),
                        payload.triggerTimeoutMillis(),
                        payload.timeToLiveMillis()
                    )
                    // Validation uses the full map, triggerEvent included; triggerEvent is removed
                    // only from the map used to build the stored entry.
                    registry.ensureAvailable()
                    ExperimentInfo.validate(info.toMap())
                    val experiments = ArrayList<ExperimentInfo>()
                    val map = info.toMap()
                    map.remove("triggerEvent")
                    experiments.add(ExperimentInfo.fromMap(map))
                    registry.addAll(experiments)
                } catch (e: ExperimentException) {
                    Log.e("FIAM.Headless",
                        "Unable to set experiment as active with ABT, missing analytics?\n" + e.message)
                }
            }
            16 -> (target as IntentDispatcher).dispatch(argument as Intent)
            17 -> {
                val download = target as ImageDownload
                val source = argument as TaskCompletionSource<Any?>
                try {
                    // The download blocks this thread. Either its result or its Exception
                    // completes the TaskCompletionSource, so waiters on that task are released in
                    // both cases.
                    source.setResult(download.blockingDownload())
                } catch (e: Exception) {
                    source.setException(e)
                }
            }
            18 -> {
                val cache = target as DeviceCache
                val context = argument as Context?
                if (cache.preferences == null && context != null) {
                    cache.preferences = context.getSharedPreferences("FirebasePerfSharedPrefs", Context.MODE_PRIVATE)
                }
            }
            19 -> {
                val trace = target as AppStartTrace
                // The built message is cast to TraceMetric and logged with the
                // FOREGROUND_BACKGROUND state.
                val metric = (argument as TraceMetric.Builder).build() as TraceMetric
                trace.transportManager.log(metric, ApplicationProcessState.FOREGROUND_BACKGROUND)
            }
            20 -> {
                val dispatcher = target as MetricDispatcher
                val pending = argument as PendingMetric
                dispatcher.dispatch(pending.payload, pending.state)
            }
            21 -> {
                val result = target as MethodChannel.Result
                val handler = argument as PlaybackHandler
                // Answers the pending Flutter call with the player's current state.
                result.success(handler.state.player.currentState())
            }
            // Reports the load failure to the Dart side as errorType -1 plus the exception
            // message; the null callback means no reply is awaited.
            22 -> (target as PlaybackHandler).channel.invokeMethod("onFailed", mapOf("errorType" to -1,
                "errorMsg" to "Failed to load asset: ${(argument as Exception).message}"
            ), null)
            23 -> (target as ValueReply).result.success(argument)
            24 -> (target as MethodChannel.Result).success(argument as String)
            25 -> {
                val task = target as QueuedTask
                val execution = argument as TaskExecution
                // The runnable runs first, then its execution is recorded, so the completion hook
                // sees task.execution already set.
                execution.runnable.run()
                task.execution = execution
                task.completion.run()
            }
            26 -> activateTask()
            27 -> (target as ListRequest).result.success(argument as List<*>)
            28 -> ImageStreamReader.a(target as EventChannel.EventSink, argument as Map<*, *>)
            else -> ImageStreamReader.c(target as EventChannel.EventSink, argument as IllegalStateException)
        }
    }

    /**
     * Before the set's values exist, the provider itself is queued in providers for later
     * resolution. Once values exist, provider.get() is called under the lock and the result is
     * added. For example, a null values set stores the provider object, while a non-null set
     * stores whatever get() returns.
     */
    private fun addProvidedValue() {
        val set = target as LazyValueSet
        val provider = argument as ValueProvider
        var value: Any? = provider
        synchronized(set) {
            val destination: MutableSet<Any?>
            if (set.values == null) {
                destination = set.providers
            } else {
                destination = set.values as MutableSet<Any?>
                value = provider.get()
            }
            destination.add(value)
        }
    }

    private fun storeSanitizedValue() {
        val core = target as CrashCore
        val value = argument as String
        val metadata = core.controller.metadata
        // Values longer than 1024 characters are cut to that length before they are compared or
        // stored.
        val sanitized = StringLimits.truncate(1024, value)
        val reference = metadata.reference
        synchronized(reference) {
            val current = reference.reference
            // An unchanged value returns early, so no disk write is submitted.
            if (sanitized == current) return
            reference.set(sanitized, true)
        }
        // The disk write is queued after the lock is released, so the writer does not hold the
        // reference's monitor.
        metadata.workers.diskWorker.submit(SwitchRunnable(metadata, 24))
    }

    @Suppress("UNCHECKED_CAST")
    private fun activateTask() {
        val queue = target as TaskQueue
        val task = argument as QueuedTask
        synchronized(queue) {
            // A copy taken before the task is added, so the loop at the end covers only earlier
            // active tasks and is unaffected by changes process makes to queue.active.
            val previous = HashSet(queue.active)
            queue.waiting.remove(task)
            queue.active.add(task)
            val execution = task.execution
            var retained = false
            if (execution != null) {
                val owner = execution.owner
                if (owner != null && owner.source.isRetained()) {
                    retained = true
                }
            }
            // The tasksById entry survives only when the execution's owner has a retained source.
            // A null execution or key removes nothing.
            if (!retained) {
                if (task.execution?.key() != null) {
                    (queue.tasksById as MutableMap<Any?, Any?>).remove(task.execution?.key())
                }
            }
            queue.process(task)
            for (queued in previous) queue.process(queued)
        }
    }
}
