package concurrent

import java.util.concurrent.Executor

/**
 * Runs each command at once on the calling thread. The kind only tells its callers apart.
 */
class CallbackExecutor(val kind: Int) : Executor {
    override fun execute(command: Runnable) = command.run()
}
