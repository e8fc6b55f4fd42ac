/*
 * Starts unconnected with a null sink and socket; becomeConnected sets both together.
 */
package transport

import java.io.OutputStream
import java.net.Socket

class FrameWriter {
    var sink: OutputStream? = null
    var socket: Socket? = null

    fun becomeConnected(sink: OutputStream, socket: Socket) {
        this.sink = sink
        this.socket = socket
    }
}
