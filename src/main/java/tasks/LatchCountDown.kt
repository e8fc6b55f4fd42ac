/*
 * Counts the latch down on every task completion, successful or not, but only when kind is 0.
 */
package tasks

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.util.concurrent.CountDownLatch

class LatchCountDown(private val latch: CountDownLatch, private val kind: Int) : OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {
        if (kind == 0) latch.countDown()
    }
}
