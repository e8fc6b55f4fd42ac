/*
 * Immutable status code with an optional description; withDescription returns a changed copy.
 */
package rpc

data class StatusException(val code: String, val description: String? = null) {
    fun withDescription(description: String) = copy(description = description)

    companion object {
        @JvmField
        val INTERNAL = StatusException("INTERNAL")
    }
}
