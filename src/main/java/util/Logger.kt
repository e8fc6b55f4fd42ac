/*
 * Logs at info and debug level under one fixed tag. Its helpers read a socket's input as a
 * FrameReader, wrap that reader in an OkioSource, or return the socket's raw output stream.
 */
package util

import android.util.Log
import buffer.OkioSource
import java.io.OutputStream
import java.net.Socket
import transport.FrameReader

object Logger {
    private const val TAG = "Logger"

    @JvmStatic
    fun buffer(source: FrameReader) = OkioSource(source)

    @JvmStatic
    fun source(socket: Socket) = FrameReader(socket.getInputStream())

    @JvmStatic
    fun sink(socket: Socket): OutputStream = socket.getOutputStream()

    @JvmStatic
    fun info(message: String) {
        Log.i(TAG, message)
    }

    @JvmStatic
    fun debug(message: String) {
        Log.d(TAG, message)
    }
}
