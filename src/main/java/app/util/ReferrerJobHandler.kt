/*
 * Runs tasks one at a time on a single daemon thread, and can check that the caller is that
 * thread.
 */
package app.util

import java.util.concurrent.Executors
import java.util.concurrent.Future

class ReferrerJobHandler {
    @Volatile
    private var thread: Thread? = null
    /**
     * The factory records each thread it makes, so the check fails before the first submit creates
     * a thread.
     */
    private val executor = Executors.newSingleThreadExecutor { Thread(it, "Measurement Worker").also { t -> t.isDaemon = true; thread = t } }

    fun submit(task: Runnable): Future<*> = executor.submit(task)

    fun checkOnWorkerThread() = check(Thread.currentThread() === thread) { "Call expected from worker thread" }
}
