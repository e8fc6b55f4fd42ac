/*
 * Reads System.nanoTime, which subclasses may override, and logs messages at debug level.
 */
package time

import android.util.Log

open class Ticker {
    open fun read(): Long = System.nanoTime()

    fun log(message: String, error: Throwable?) {
        Log.d("Ticker", message, error)
    }

    companion object {
        @JvmField
        val DEFAULT = Ticker()
    }
}
