/*
 * Receives an error together with the item's index and the item.
 */
package result

fun interface ResultTarget {
    fun onError(index: Int, item: Any?, error: ErrorInfo)
}
