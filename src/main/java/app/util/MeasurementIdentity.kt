/*
 * Holds the app instance id; it is volatile so every thread sees the latest write.
 */
package app.util

class MeasurementIdentity {
    @Volatile
    var appInstanceId: String? = null
}
