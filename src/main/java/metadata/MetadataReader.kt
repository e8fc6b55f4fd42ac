/*
 * Sets a MediaMetadataRetriever's data source from a source of any type.
 */
package metadata

import android.media.MediaMetadataRetriever

interface MetadataReader {
    fun setRetrieverSource(retriever: MediaMetadataRetriever, source: Any?)
}
