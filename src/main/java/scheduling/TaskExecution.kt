/*
 * A runnable with an optional owner and a key that may be null.
 */
package scheduling

class TaskExecution(val runnable: Runnable, val owner: ExecutionOwner?, private val key: Any?) {
    fun key() = key
}
