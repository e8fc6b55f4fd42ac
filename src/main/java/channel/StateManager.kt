/*
 * Tracks one connectivity state, which stays IDLE until gotoState sets another.
 */
package channel

import rpc.ConnectivityState

class StateManager {
    var state = ConnectivityState.IDLE

    fun gotoState(state: ConnectivityState) {
        this.state = state
    }
}
