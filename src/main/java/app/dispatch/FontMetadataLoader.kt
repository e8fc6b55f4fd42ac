package app.dispatch

import android.content.Context
import android.net.Uri
import java.util.concurrent.Executor

// Loads the emoji font's metadata (the file ids of its font rows) from a font provider.
class FontMetadataLoader(private val context: Context, private val authority: String) {
    val lock = Any()
    var executor: Executor? = null

    fun load(callback: FontLoadCallback) = synchronized(lock) { executor!! }.execute {
        runCatching {
            context.contentResolver
                .query(Uri.parse("content://$authority"), null, "query = ?", arrayOf("emojicompat-emoji-font"), null)!!
                .use { rows -> List(rows.count) { rows.moveToPosition(it); rows.getLong(rows.getColumnIndexOrThrow("file_id")) } }
        }.fold(callback::onLoaded, callback::onFailed)
    }
}
