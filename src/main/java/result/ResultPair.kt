/*
 * Pairs an index with an item of any type.
 */
package result

class ResultPair(val index: Int, val item: Any?)
