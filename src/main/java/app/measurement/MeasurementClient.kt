/*
 * Turns the platform MeasurementManager's callback-style calls into suspend functions for
 * MeasurementProvider. registerSource, registerTrigger and getMeasurementStatus suspend inside
 * suspendCancellableCoroutine. Each hands the manager a fresh CallbackExecutor and a
 * ContinuationReceiver that wraps the continuation, so the coroutine resumes when the manager
 * reports back. The manager is looked up once, from the Context given at construction.
 */
package app.measurement

import android.adservices.measurement.MeasurementManager
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import concurrent.CallbackExecutor
import kotlinx.coroutines.suspendCancellableCoroutine
import measurement.MeasurementProvider
import outcome.ContinuationReceiver

class MeasurementClient(context: Context): MeasurementProvider() {
    /**
     * The platform result is assigned to a non-null type, so construction throws if
     * getSystemService returns null.
     */
    private val manager: MeasurementManager = context.getSystemService(MeasurementManager::class.java)
    /**
     * inputEvent is passed through unchanged and may be null.
     */
    override suspend fun registerSource(attributionSource: Uri, inputEvent: InputEvent?) =
        suspendCancellableCoroutine<Unit> { continuation ->
            manager.registerSource(
                attributionSource,
                inputEvent,
                CallbackExecutor(7),
                ContinuationReceiver(continuation)
            )
    }

    override suspend fun registerTrigger(trigger: Uri)
        = suspendCancellableCoroutine<Unit> {continuation ->
            manager.registerTrigger(trigger, CallbackExecutor(4), ContinuationReceiver(continuation))}

    override suspend fun registerWebSource(request: WebSourceParams) {
        suspendCancellableCoroutine<Unit> {
            MeasurementRequests.prepareWebSource()
            throw NullPointerException()
        }
    }

    override suspend fun registerWebTrigger(request: WebTriggerParams) {
        suspendCancellableCoroutine<Unit> {
            MeasurementRequests.prepareWebTrigger()
            throw NullPointerException()
        }
    }

    /**
     * Resumes with the Int status that the manager reports through the receiver.
     */
    override suspend fun getMeasurementStatus() = suspendCancellableCoroutine<Int> { continuation ->
        manager.getMeasurementApiStatus(CallbackExecutor(3), ContinuationReceiver(continuation))
    }

    override suspend fun deleteRegistrations(deletionRequest: DeletionRequest) {
        suspendCancellableCoroutine<Unit> {
            MeasurementRequests.prepareDeletion()
            throw NullPointerException()
        }
    }
}
