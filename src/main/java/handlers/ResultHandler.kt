/*
 * Keeps selection state for a list of entries; resolve picks one entry against a connection's
 * current state.
 */
package handlers

import collect.Clock
import collect.ListSnapshot
import processor.ConnectionHolder
import sink.ValueEntry

class ResultHandler {
    var items = Clock.EMPTY
    var first: ValueEntry? = null
    var selected: ValueEntry? = null
    var resolved: Pair<Any?, Long>? = null
    val period = 1000L
    var state: Any? = null
        private set

    fun update(state: Any?) {
        this.state = state
    }

    companion object {
        /**
         * An empty list gives null. Otherwise it returns the entry equal to the current state, or
         * first when none matches, paired with period.
         */
        fun resolve(processor: ConnectionHolder, items: ListSnapshot, first: ValueEntry?, period: Long) =
            if (items.isEmpty()) null else (items.firstOrNull { it == processor.currentState() } ?: first) to period
    }
}
