/*
 * Keeps measurement data in memory for each app id: events, user properties and conditional
 * properties, each in a map keyed by app id, where null counts as a key of its own. ensureReady
 * must run first. Every store call goes through a lookup that throws IllegalStateException until
 * then; after that, the lookup creates the app's entry on first use.
 */
package app.util

import measurement.ConditionalProperty
import measurement.Event

class AppMeasurementImpl(@JvmField val config: MeasurementConfig = MeasurementConfig(), @JvmField val eventHelper: EventHelper = EventHelper()) {
    val logger = MeasurementLogger()
    val events = HashMap<String?, MutableList<Event>>()
    val userProperties = HashMap<String?, MutableMap<String, Any?>>()
    val conditionalProperties = HashMap<String?, MutableMap<String, ConditionalProperty>>()
    private var ready = false

    // The stores open on first use; each call below needs them open.
    @Synchronized
    fun ensureReady() {
        // Logs only on the first call; later calls just leave the flag set.
        if (!ready) logger.verbose.log("Measurement stores opened")
        ready = true
    }

    @Synchronized
    private fun <V> HashMap<String?, V>.of(appId: String?, create: () -> V): V {
        check(ready) { "Measurement not ready" }
        return getOrPut(appId, create)
    }

    fun setConditionalProperty(p: ConditionalProperty, r: AppInstanceRequest) {
        // Keyed by the property's user-property name, so a later property with the same name
        // replaces the earlier one.
        conditionalProperties.of(r.packageName, ::HashMap)[p.userProperty.name] = p
    }

    fun removeConditionalProperty(p: ConditionalProperty, r: AppInstanceRequest) {
        conditionalProperties.of(r.packageName, ::HashMap).remove(p.userProperty.name)
    }

    fun logEvent(e: Event, r: AppInstanceRequest) = logEventForApp(e, r.packageName)

    fun logEventForApp(e: Event, appId: String?) {
        events.of(appId, ::ArrayList) += e
    }

    fun setUserProperty(p: ParamRequest, r: AppInstanceRequest) {
        userProperties.of(r.packageName, ::HashMap)[p.name] = p.value
    }

    fun removeUserProperty(name: String, r: AppInstanceRequest) {
        userProperties.of(r.packageName, ::HashMap).remove(name)
    }

    companion object {
        @JvmStatic
        fun checkInitialized(component: Any?) = MeasurementRegistry.checkInitialized(component)
    }
}
