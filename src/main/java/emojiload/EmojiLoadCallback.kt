/*
 * Callback interface for the result or the failure of a font load.
 */
package emojiload

interface EmojiLoadCallback {
    fun onLoaded(result: Any?)

    fun onFailed(t: Throwable)
}
