/*
 * Owns a ServiceClient bound to itself and exposes mutable state.
 */
package service

import client.ServiceClient

class ClientWrapper {
    val client = ServiceClient(this)
    var state: Any? = null

    fun currentState() = state
}
