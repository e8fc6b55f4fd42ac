/*
 * Owns a Dispatch bound to itself and exposes mutable state.
 */
package processor

import handlers.Dispatch

class ConnectionHolder {
    val dispatch = Dispatch(this)
    var sessionConfig: SessionConfig? = null
    var state: Any? = null

    fun currentState() = state
}
