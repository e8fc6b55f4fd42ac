/*
 * Pairs an item with its index, and both stay fixed after construction.
 */
package errors

class ErrorHolder(val index: Int, val item: Any?)
