/*
 * Prints each message with its args at the given level and keeps every printed line in a list
 * guarded by a lock.
 */
package measurement

import android.util.Log

class LogStream(private val level: Int) {
    val lines = ArrayList<String>()

    fun log(message: String, vararg args: Any?) {
        // Trailing space on the message is dropped before joining, so "a " with the arg 1 gives "a
        // 1".
        val line = listOf(message.trimEnd(), *args).joinToString(" ")
        Log.println(level, "Measurement", line)
        synchronized(lines) { lines += line }
    }
}
