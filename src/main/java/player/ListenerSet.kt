/*
 * Sends each event to the listeners in the order they were added. The copy-on-write list lets a
 * listener be added during a send; it is first reached on the next send.
 */
package player

import java.util.concurrent.CopyOnWriteArrayList

class ListenerSet {
    private val listeners = CopyOnWriteArrayList<Listener>()

    fun add(listener: Listener) {
        listeners.add(listener)
    }

    fun sendEvent(eventId: Int, event: ListenerEvent) {
        for (listener in listeners) listener.onEvent(eventId, event)
    }

    fun interface Listener {
        fun onEvent(eventId: Int, event: ListenerEvent)
    }
}
