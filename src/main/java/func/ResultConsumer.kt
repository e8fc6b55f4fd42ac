/*
 * Single-method callback that accepts a value of type T.
 */
package func

fun interface ResultConsumer<T> {
    fun accept(value: T)
}
