/*
 * Image model that pairs a URL string with lazily joined request headers.
 */
package headers

import com.bumptech.glide.ImageModel

data class ImageUrl(override val url: String, override val headers: LazyHeaderMap) : ImageModel
