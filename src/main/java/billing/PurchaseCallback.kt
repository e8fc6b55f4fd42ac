/*
 * Holds a product type string; it has no callback methods.
 */
package billing

class PurchaseCallback(val productType: String)
