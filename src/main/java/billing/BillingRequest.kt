/*
 * Collects each logged failure as a (reason, operation, result) triple, in call order.
 */
package billing

class BillingRequest {
    val failures = ArrayList<Triple<Int, Int, BillingResult>>()

    fun logFailure(reason: Int, operation: Int, result: BillingResult) {
        failures += Triple(reason, operation, result)
    }
}
