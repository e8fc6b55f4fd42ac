/*
 * Buffered input stream over a FrameReader's input.
 */
package buffer

import java.io.BufferedInputStream
import transport.FrameReader

class OkioSource(val reader: FrameReader) : BufferedInputStream(reader.input)
