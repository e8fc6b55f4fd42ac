/*
 * Bundles measurement storage, logger, identity and utilities with an optional client, and counts
 * timeout restarts.
 */
package app.util

class AppMeasurementService(@JvmField var client: MeasurementClient? = null) {
    val storage = MeasurementStorage()
    val logger = MeasurementLogger()
    val identity = MeasurementIdentity()
    val utils = MeasurementUtils()
    var timeoutRestarts = 0
        private set

    fun restartTimeout() {
        timeoutRestarts++
    }
}
