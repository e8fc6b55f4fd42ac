/*
 * List that delegates every call to the list it wraps.
 */
package collect

class ListSnapshot(items: List<Any?>) : List<Any?> by items
