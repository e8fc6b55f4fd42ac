/*
 * Holds a message's three optional parts. The builder keeps a copy-on-write message, while the
 * companion setters change a given message in place.
 */
package events

data class EventMessage(
    var request: EventRequest? = null,
    var eventPayload: EventPayload? = null,
    var configPayload: ConfigPayload? = null,
) {
    class Builder {
        var message = EventMessage()
            private set

        // Copy on write: the builder changes its own copy, never a message handed out before.
        fun prepare() {
            message = message.copy()
        }
    }

    companion object {
        fun newBuilder() = Builder()

        /**
         * These setters mutate msg directly, and EventSender keeps the builder's message object
         * itself, so a message that was already sent changes too unless prepare ran first.
         */
        fun setRequest(msg: EventMessage, request: EventRequest) {
            msg.request = request
        }

        fun setEventPayload(msg: EventMessage, payload: EventPayload) {
            msg.eventPayload = payload
        }

        fun setConfigPayload(msg: EventMessage, payload: ConfigPayload) {
            msg.configPayload = payload
        }
    }
}
