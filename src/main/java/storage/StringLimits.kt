/*
 * Trims whitespace, then keeps at most maxLength characters, so " abcd " with 3 gives abc, and
 * null stays null.
 */
package storage

object StringLimits {
    fun truncate(maxLength: Int, value: String?): String? = value?.trim()?.take(maxLength)
}
