/*
 * List that delegates to its items; listIterator(index) returns iterators wrapped in
 * QueueIterator.
 */
package collect

class ValueList(private val items: List<Any?>) : List<Any?> by items {
    override fun listIterator(index: Int) = QueueIterator(items.listIterator(index))
}
