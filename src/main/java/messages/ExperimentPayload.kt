/*
 * Immutable experiment record whose fields are private and read through accessor functions of the
 * same names. As a data class, it still compares and prints by every field.
 */
package messages

data class ExperimentPayload(
    private val experimentId: String,
    private val variantId: String,
    private val triggerEvent: String,
    private val startTimeMillis: Long,
    private val triggerTimeoutMillis: Long,
    private val timeToLiveMillis: Long
) {
    fun experimentId() = experimentId

    fun variantId() = variantId

    fun triggerEvent() = triggerEvent

    fun startTimeMillis() = startTimeMillis

    fun triggerTimeoutMillis() = triggerTimeoutMillis

    fun timeToLiveMillis() = timeToLiveMillis
}
