/*
 * Returns its argument, or throws NullPointerException when it is null.
 */
package emoji

object EmojiLoadCallback {
    @JvmStatic
    fun <T> checkNotNull(value: T?): T = value ?: throw NullPointerException()
}
