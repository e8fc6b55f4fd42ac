/*
 * Reports whether it is still retained.
 */
package scheduling

fun interface ExecutionSource {
    fun isRetained(): Boolean
}
