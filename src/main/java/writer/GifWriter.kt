package writer

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.ByteBuffer

object GifWriter {

    // Writes the bytes from the buffer's position to its limit, replacing the file.
    @JvmStatic
    @Throws(IOException::class)
    fun write(data: ByteBuffer, file: File) {
        FileOutputStream(file).use { it.channel.write(data) }
    }
}
