/*
 * List iterator that delegates every call to the iterator it wraps.
 */
package collect

class QueueIterator(iterator: ListIterator<Any?>) : ListIterator<Any?> by iterator
