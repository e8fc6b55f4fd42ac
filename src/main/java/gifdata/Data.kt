/*
 * Wraps one ByteBuffer, kept by reference exactly as it was passed in.
 */
package gifdata

import java.nio.ByteBuffer

class Data(val buffer: ByteBuffer)
