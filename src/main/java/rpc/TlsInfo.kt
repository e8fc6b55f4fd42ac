/*
 * Holds one SSLSession given at construction.
 */
package rpc

import javax.net.ssl.SSLSession

class TlsInfo(val session: SSLSession)
