/*
 * Immutable record of a text message, its kind code and its event time.
 */
package analytics

data class TextEvent(val eventTime: Long, val text: String, val kind: Int)
