/*
 * Single-method interface that receives one result value, possibly null.
 */
package callback

fun interface ResultCallback {
    fun onResult(value: Any?)
}
