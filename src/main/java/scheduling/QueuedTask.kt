/*
 * A completion runnable plus a volatile execution that is set later and may be null.
 */
package scheduling

class QueuedTask(val completion: Runnable) {
    @Volatile
    var execution: TaskExecution? = null
}
