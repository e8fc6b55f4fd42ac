/*
 * Sends each report through the injected uploader function, then completes the task source with
 * the report on success or with the thrown exception on failure.
 */
package upload

import com.google.android.gms.tasks.TaskCompletionSource
import java.util.concurrent.atomic.AtomicInteger
import report.Report

class ReportQueue(@JvmField val ratePerMinute: Double, @JvmField val base: Double, private val uploader: (Report) -> Unit) {
    @JvmField val state = QueueState()

    // Failed sends over the queue's life; state.retryCount is reset after every send.
    private val failures = AtomicInteger()

    fun retriesSoFar() = failures.get()

    fun sendReport(report: Report, source: TaskCompletionSource<Report>) {
        try {
            uploader(report)
        } catch (e: Exception) {
            // A failure bumps both counters and returns early, so setResult is skipped and the
            // source is settled exactly once.
            state.retryCount.incrementAndGet()
            failures.incrementAndGet()
            return source.setException(e)
        }
        source.setResult(report)
    }
}
