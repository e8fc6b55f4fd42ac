/*
 * Holds a connection's endpoint, TLS and socket settings, and records go-away and failure state.
 * createProxySocket opens a tunnel through a proxy: it connects to the proxy, sends CONNECT with
 * optional Basic credentials, reads the reply head, and returns the socket only for a 200 status.
 * port prefers an explicit port in the authority over the address's port.
 */
package transport

import app.util.ConsentHandler
import channel.UriParser
import http2.ErrorCode
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import java.util.Base64
import javax.net.SocketFactory
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLSocketFactory
import rpc.CallOptionKey
import rpc.StatusException

class Http2Connection(
    @JvmField val address: InetSocketAddress,
    @JvmField val authority: String,
    @JvmField var proxy: ProxyParams? = null,
    @JvmField val sslSocketFactory: SSLSocketFactory? = null,
    @JvmField val hostnameVerifier: HostnameVerifier? = null,
    @JvmField val connectionSpec: ConnectionSpec = ConnectionSpec(),
    @JvmField val socketFactory: SocketFactory = SocketFactory.getDefault(),
) {
    @JvmField
    var attributes: Map<CallOptionKey, Any?> = emptyMap()

    @JvmField
    var frameHandler: ConsentHandler? = null

    @JvmField
    val lock = Any()

    // Last stream id, error code and status of the go-away; non-null once the connection is going away.
    var goAway: Triple<Int, ErrorCode, StatusException>? = null
    var failure: Exception? = null

    /**
     * If the parsed authority reports -1, the port falls back to address.port.
     */
    val port: Int
        get() = UriParser.toUri(authority).port.takeIf { it != -1 } ?: address.port

    fun startGoAway(lastStreamId: Int, errorCode: ErrorCode, status: StatusException) {
        goAway = Triple(lastStreamId, errorCode, status)
    }

    fun onException(e: Exception) {
        failure = e
    }

    companion object {
        @JvmStatic
        fun createProxySocket(connection: Http2Connection, target: InetSocketAddress, proxy: InetSocketAddress, user: String?, password: String?): Socket {
            // This connection goes to the proxy itself, not to the target.
            val socket = connection.socketFactory.createSocket(proxy.address, proxy.port)
            val hostPort = "${target.hostString}:${target.port}"
            var request = "CONNECT $hostPort HTTP/1.1\r\nHost: $hostPort\r\n"
            if (user != null) {
                // The credentials are "user:password" in Base64, so user a with password b sends
                // YTpi; a null password becomes the text null.
                request += "Proxy-Authorization: Basic ${Base64.getEncoder().encodeToString("$user:$password".toByteArray())}\r\n"
            }
            // The extra CRLF ends the request's header block.
            socket.getOutputStream().write("$request\r\n".toByteArray())
            // Reads the reply head byte by byte so that no tunnelled byte is taken from the stream.
            val input = socket.getInputStream()
            // Reads up to a newline or the end of the stream and drops a trailing CR; at the end
            // of the stream it yields an empty line, which also ends the header loop.
            fun line() = generateSequence { input.read().takeIf { it != -1 && it != '\n'.code }?.toChar() }
                .joinToString("").trimEnd('\r')
            val statusLine = line()
            // Skips the remaining header lines up to the blank line that ends the reply head.
            while (line().isNotEmpty()) continue
            // The second space-separated token is the status code, so "HTTP/1.1 200 OK" passes,
            // and a missing token refuses.
            if (statusLine.split(' ').getOrNull(1) != "200") {
                // The socket is closed before throwing, so a refused tunnel leaves no socket open.
                socket.close()
                throw IOException("Proxy refused the tunnel: $statusLine")
            }
            return socket
        }
    }
}
