/*
 * Single-method interface notified of an exception for an indexed item.
 */
package callback

fun interface CallbackTarget {
    fun onError(index: Int, item: Any?, e: Exception)
}
