package app.dispatch

import emojiload.EmojiLoadCallback
import java.util.concurrent.ThreadPoolExecutor

class FontLoadCallback(private val emoji: EmojiLoadCallback, private val executor: ThreadPoolExecutor) {
    fun onLoaded(result: Any?) = finish { emoji.onLoaded(result) }

    fun onFailed(t: Throwable) = finish { emoji.onFailed(t) }

    // The pool is shut down once the callback has run, so no thread lingers.
    private fun finish(call: () -> Unit) = executor.execute {
        try {
            call()
        } finally {
            executor.shutdown()
        }
    }
}
