/*
 * DIRECT runs each task immediately on the thread that submits it.
 */
package messaging

import java.util.concurrent.Executor

object TaskExecutors {
    @JvmField
    val DIRECT = Executor { it.run() }
}
