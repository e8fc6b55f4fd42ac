/*
 * Declares how an encoder writes a resource to a file as a GIF and ranks itself per options.
 */
package encode

import java.io.File

interface Encoder {
    fun encodeGifTo(resource: Any, file: File, options: Options): Boolean
    fun getPriority(options: Options): Int
}
