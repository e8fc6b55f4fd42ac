/*
 * Pairs an item, possibly null, with its index.
 */
package callback

class CallbackResult(val index: Int, val item: Any?)
