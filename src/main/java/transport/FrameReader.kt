package transport

import java.io.ByteArrayInputStream
import java.io.InputStream

// With no stream it is an empty source that yields no bytes.
class FrameReader(val input: InputStream = ByteArrayInputStream(ByteArray(0)))
