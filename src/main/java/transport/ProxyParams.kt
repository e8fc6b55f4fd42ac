/*
 * Groups the proxy to dial, the target to reach through it, and optional credentials for that
 * proxy.
 */
package transport

import java.net.InetSocketAddress
import java.net.SocketAddress

class ProxyParams(
    @JvmField val proxyAddress: SocketAddress,
    @JvmField val targetAddress: InetSocketAddress,
    @JvmField val username: String? = null,
    @JvmField val password: String? = null,
)
