/*
 * Single-method callback that is invoked on start.
 */
package lifecycle

fun interface StartCallback {
    fun onStart()
}
