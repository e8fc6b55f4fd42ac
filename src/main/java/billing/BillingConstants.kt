/*
 * Shared billing results: code 3 for an unavailable service, code 6 for a request not attempted.
 */
package billing

object BillingConstants {
    @JvmField
    val UNAVAILABLE = BillingResult(3, "Billing service unavailable")

    @JvmField
    val FAILURE_RESULT = BillingResult(6, "Request not attempted")
}
