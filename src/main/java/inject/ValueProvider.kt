/*
 * Single-method supplier that returns a possibly null value of any type.
 */
package inject

fun interface ValueProvider {
    fun get(): Any?
}
