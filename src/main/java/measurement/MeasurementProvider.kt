/*
 * Suspending contract for registering app and web attribution sources and triggers, reading the
 * measurement status as an Int, and deleting registrations.
 */
package measurement

import android.net.Uri
import android.view.InputEvent
import app.measurement.DeletionRequest
import app.measurement.WebSourceParams
import app.measurement.WebTriggerParams

abstract class MeasurementProvider {
    abstract suspend fun registerSource(attributionSource: Uri, inputEvent: InputEvent?)

    abstract suspend fun registerTrigger(trigger: Uri)

    abstract suspend fun registerWebSource(request: WebSourceParams)

    abstract suspend fun registerWebTrigger(request: WebTriggerParams)

    abstract suspend fun getMeasurementStatus(): Int

    abstract suspend fun deleteRegistrations(deletionRequest: DeletionRequest)
}
