package queue

import scheduling.QueuedTask

// Callers lock on the queue itself.
class TaskQueue(private val processor: (QueuedTask) -> Unit) {
    val active: MutableSet<QueuedTask> = HashSet()
    val waiting: MutableSet<QueuedTask> = HashSet()
    val tasksById: MutableMap<Any, QueuedTask> = HashMap()

    // A waiting task is registered under its execution's key, when it has one.
    fun enqueue(task: QueuedTask) = synchronized(this) {
        waiting.add(task)
        task.execution?.key()?.let { tasksById[it] = task }
    }

    // Hands an active task to the queue's processor.
    fun process(task: QueuedTask) = processor(task)
}
