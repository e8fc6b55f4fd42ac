package decode

import android.media.MediaDataSource
import java.nio.ByteBuffer

// Serves the bytes from the buffer's position to its limit; the caller's buffer does not move.
class ByteBufferSource(buffer: ByteBuffer) : MediaDataSource() {

    private val bytes = buffer.slice()

    override fun readAt(position: Long, buffer: ByteArray, offset: Int, size: Int): Int {
        if (position >= bytes.limit()) return -1
        val source = bytes.duplicate()
        source.position(position.toInt())
        val count = minOf(size, source.remaining())
        source.get(buffer, offset, count)
        return count
    }

    override fun getSize(): Long = bytes.limit().toLong()

    override fun close() = Unit
}
