/*
 * Records each prepared request's name in call order; a repeated request is appended again.
 */
package app.measurement

object MeasurementRequests {
    val prepared = ArrayList<String>()

    fun prepareWebSource() = prepared.add("webSource")

    fun prepareWebTrigger() = prepared.add("webTrigger")

    fun prepareDeletion() = prepared.add("deletion")
}
