/*
 * Immutable measurement event holding a name, params, origin and timestamp.
 */
package measurement

data class Event(@JvmField val name: String, @JvmField val params: EventParams, @JvmField val origin: String, @JvmField val timestamp: Long)
