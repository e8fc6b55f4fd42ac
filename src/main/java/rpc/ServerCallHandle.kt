/*
 * Runs the task only if cancelled was not set before run starts.
 */
package rpc

class ServerCallHandle(private val task: Runnable) : Runnable {
    @Volatile
    var cancelled = false

    override fun run() {
        if (!cancelled) task.run()
    }
}
