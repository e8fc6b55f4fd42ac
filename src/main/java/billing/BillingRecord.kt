/*
 * A billing record identified only by its token string.
 */
package billing

class BillingRecord(val token: String)
