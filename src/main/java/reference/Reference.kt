/*
 * Read-only holder whose get returns the value given at construction.
 */
package reference

class Reference(private val value: Any?) {
    fun get(): Any? = value
}
