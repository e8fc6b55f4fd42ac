/*
 * Receives an error together with the failed item's index and the item.
 */
package sink

import result.ErrorInfo

fun interface Sink {
    fun onError(index: Int, item: Any?, error: ErrorInfo)
}
