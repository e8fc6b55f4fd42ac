/*
 * Immutable record of an exception, its kind code and its event time.
 */
package analytics

data class ErrorEvent(val eventTime: Long, val error: Exception, val kind: Int)
