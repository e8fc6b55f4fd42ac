/*
 * Drains queued runnables first in, first out, including any added while draining.
 */
package worker

class Worker {
    val pending = ArrayDeque<Runnable>()

    fun process() {
        while (pending.isNotEmpty()) pending.removeFirst().run()
    }
}
