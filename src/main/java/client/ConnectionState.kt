package client

import collect.Clock
import collect.ListSnapshot
import result.ValueItem
import service.ClientWrapper

class ConnectionState {
    var items = Clock.EMPTY
    var first: ValueItem? = null
    var selected: ValueItem? = null
    var resolved: Pair<Any?, Long>? = null
    val period = 1000L
    var state: Any? = null
        private set

    fun update(state: Any?) {
        this.state = state
    }

    companion object {
        // The entry matching the source's state (else first), with the period it holds for.
        fun resolve(source: ClientWrapper, items: ListSnapshot, first: ValueItem?, period: Long) =
            if (items.isEmpty()) null else (items.firstOrNull { it == source.currentState() } ?: first) to period
    }
}
