/*
 * Header value whose string form is exactly the wrapped value.
 */
package headers

data class StringHeader(val value: String) {
    override fun toString() = value
}
