/*
 * Wraps one OkioSource given at construction.
 */
package http2

import buffer.OkioSource

class FrameDecoder(val source: OkioSource)
