/*
 * Upgrades an already-connected socket to TLS, applies any protocol and cipher lists from the
 * spec, handshakes, then verifies the hostname.
 */
package transport

import java.net.Socket
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

object TlsSocketFactory {
    @JvmStatic
    fun upgrade(factory: SSLSocketFactory, verifier: HostnameVerifier?, socket: Socket, host: String, port: Int, spec: ConnectionSpec): SSLSocket {
        val tls = factory.createSocket(socket, host, port, true) as SSLSocket
        spec.tlsVersions?.let { tls.enabledProtocols = it }
        spec.cipherSuites?.let { tls.enabledCipherSuites = it }
        tls.startHandshake()
        // verify reads the negotiated session, so it must follow startHandshake; a rejected socket
        // is closed, and because it was created with autoClose true, the wrapped socket closes
        // too.
        if (verifier != null && !verifier.verify(host, tls.session)) {
            tls.close()
            throw SSLPeerUnverifiedException("Cannot verify hostname: $host")
        }
        return tls
    }
}
