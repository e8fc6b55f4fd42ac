package collect

class TaskQueue {
    private val items = ArrayList<Any?>()

    fun add(element: Any?) {
        items.add(element)
    }

    // Shares the queue's storage; callers copy it to keep a fixed list.
    fun build() = ValueList(items)
}
