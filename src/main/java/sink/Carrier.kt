/*
 * Pairs an index with an item of any type.
 */
package sink

class Carrier(val index: Int, val item: Any?)
