/*
 * Pairs a worker with a logger. Its static check throws IllegalStateException for a null
 * component.
 */
package app.util

class MeasurementRegistry(@JvmField val worker: ReferrerJobHandler, @JvmField val logger: MeasurementLogger) {
    companion object {
        @JvmStatic
        fun checkInitialized(component: Any?) {
            checkNotNull(component) { "Component not created" }
        }
    }
}
