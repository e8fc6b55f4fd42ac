/*
 * Queries for content providers that answer the emoji-font load intent and builds a metadata
 * loader on the authority of the first one. When no provider answers, create returns null.
 */
package fontprovider

import android.content.Context
import android.content.Intent
import app.dispatch.FontMetadataLoader

class FontProviderLookup(val metadataLoader: FontMetadataLoader) {
    companion object {
        fun create(context: Context): FontProviderLookup? =
            context.packageManager.queryIntentContentProviders(Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0)
                .firstOrNull()
                ?.let { FontProviderLookup(FontMetadataLoader(context, it.providerInfo.authority)) }
    }
}
