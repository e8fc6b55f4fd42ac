package rpc

import java.util.concurrent.Executor

// Runs tasks one at a time in submission order; a task submitted while draining runs after the current one.
// A task's throw goes to the thread's uncaught-exception handler, and the tasks behind it still run.
class SerialExecutor : Executor {
    private val queue = ArrayDeque<Runnable>()
    private var draining = false

    override fun execute(command: Runnable) {
        synchronized(queue) {
            queue.add(command)
            if (draining) return
            draining = true
        }
        while (true) {
            val next = synchronized(queue) { queue.removeFirstOrNull().also { draining = it != null } } ?: return
            try {
                next.run()
            } catch (e: Throwable) {
                Thread.currentThread().let { it.uncaughtExceptionHandler.uncaughtException(it, e) }
            }
        }
    }

    override fun toString() = "SynchronizationContext"
}
