/*
 * Records errors and sends as lists for later inspection. It hands out increasing tokens and runs
 * each sent runnable at once on the caller's thread.
 */
package handlers

import processor.ConnectionHolder
import processor.ResultRunnable
import sink.ValueEntry

class Dispatch(val processor: ConnectionHolder) {
    val resultHandler = ResultHandler()
    val errors = ArrayList<List<Any>>()
    val sent = ArrayList<List<Any>>()
    private var tokens = 0L

    fun onError(index: Int, item: ValueEntry, e: Exception) {
        errors += listOf(index, item, e)
    }

    /**
     * The increment comes first, so the first token is 1.
     */
    fun createToken() = ++tokens

    fun send(token: Long, code: Int, runnable: ResultRunnable) {
        sent += listOf(token, code, runnable)
        runnable.run()
    }
}
