/*
 * Exposes the given request manager as a Java field.
 */
package image

import com.bumptech.glide.j_2

class ImageLoader(@JvmField val requestManager: j_2)
