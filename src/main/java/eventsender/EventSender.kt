/*
 * Records each send as the builder's current message object paired with its options, without
 * copying the message.
 */
package eventsender

import events.EventMessage
import events.RequestOptions

class EventSender {
    val sent = ArrayList<Pair<EventMessage, RequestOptions>>()

    fun send(builder: EventMessage.Builder, options: RequestOptions) {
        sent += builder.message to options
    }
}
