/*
 * Joins each header's values with commas on first read, so the values a and b give a,b.
 */
package headers

import com.bumptech.glide.RequestHeaders

data class LazyHeaderMap(private val source: Map<String, List<StringHeader>>) : RequestHeaders {
    override val headers by lazy { source.mapValues { it.value.joinToString(",") } }
}
