/*
 * Pairs a target object with an integer kind; it has no behaviour of its own.
 */
package callback

class Callback(val target: Any, val kind: Int)
