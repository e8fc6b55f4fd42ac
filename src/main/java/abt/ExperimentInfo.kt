/*
 * Holds one experiment assignment and converts it to and from a string-keyed map. Maps whose
 * required entries are missing or have the wrong type are rejected.
 */
package abt

import java.util.Date

data class ExperimentInfo(
    val experimentId: String,
    val variantId: String,
    val triggerEvent: String?,
    val startTime: Date,
    val triggerTimeoutMillis: Long,
    val timeToLiveMillis: Long
) {
    /**
     * These keys match the ones fromMap reads, so fromMap(toMap()) rebuilds an equal instance.
     * startTime stays a Date, not a number.
     */
    fun toMap(): MutableMap<String, Any?> = mutableMapOf(
        "experimentId" to experimentId, "variantId" to variantId, "triggerEvent" to triggerEvent,
        "startTime" to startTime, "triggerTimeoutMillis" to triggerTimeoutMillis, "timeToLiveMillis" to timeToLiveMillis
    )

    companion object {
        // Only checks the map: throws ExperimentException at the first bad entry and discards the
        // object it built.
        fun validate(map: Map<String, Any?>) {
            fromMap(map)
        }

        // triggerEvent is optional; every other entry must be present with its type.
        fun fromMap(map: Map<String, Any?>) = ExperimentInfo(
            required(map, "experimentId"), required(map, "variantId"), map["triggerEvent"] as? String,
            required(map, "startTime"), required(map, "triggerTimeoutMillis"), required(map, "timeToLiveMillis")
        )

        // The safe cast gives null for a wrong type as well as for a missing key, so
        // triggerTimeoutMillis given as Int 500 is rejected just like an absent one.
        private inline fun <reified T> required(map: Map<String, Any?>, key: String) =
            map[key] as? T ?: throw ExperimentException("Missing or invalid $key")
    }
}
