/*
 * Immutable response code paired with a debug message, compared by value.
 */
package billing

data class BillingResult(val responseCode: Int, val debugMessage: String)
