package callback

import app.dispatch2.TaskRunner
import com.adjust.sdk.scheduler.AsyncTaskExecutor

class PostRunnable(private val kind: Int, private val p1: Any?, private val p2: Any?) : Runnable {
    override fun run() {
        // Kind 5 hands a background result back to the executor that produced it.
        if (kind == 5) ((p1 as TaskRunner).target as AsyncTaskExecutor).onPostExecute(p2)
    }
}
