/*
 * Single-method callback that receives a failed item's index, the item and its exception.
 */
package errors

fun interface ErrorCallback {
    fun onError(index: Int, item: Any?, e: Exception)
}
