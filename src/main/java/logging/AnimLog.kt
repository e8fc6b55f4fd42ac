/*
 * Static helpers that write tagged info and error lines to the Android log.
 */
package logging

import android.util.Log

object AnimLog {
    @JvmStatic
    fun info(tag: String, message: String) {
        Log.i(tag, message)
    }

    @JvmStatic
    fun error(tag: String, message: String, error: Throwable?) {
        Log.e(tag, message, error)
    }
}
