/*
 * Records errors and sent requests in order, and hands out increasing handles starting at 1. Each
 * sent runnable is run at once on the caller's thread.
 */
package client

import result.ValueItem
import service.ClientWrapper

class ServiceClient(val source: ClientWrapper) {
    val connectionState = ConnectionState()
    val errors = ArrayList<List<Any>>()
    val sent = ArrayList<List<Any>>()
    private var handles = 0L

    fun onError(index: Int, item: ValueItem, e: Exception) {
        errors += listOf(index, item, e)
    }

    fun createHandle() = ++handles

    fun send(handle: Long, code: Int, runnable: RequestRunnable) {
        sent += listOf(handle, code, runnable)
        runnable.run()
    }
}
