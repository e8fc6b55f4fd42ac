/*
 * Holds the consent state and the stored app instance id setting.
 */
package app.util

class MeasurementStorage {
    val consent = ConsentState()
    @JvmField val appInstanceId = StringSetting()
}
