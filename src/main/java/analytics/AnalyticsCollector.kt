package analytics

import java.util.concurrent.CopyOnWriteArrayList

class AnalyticsCollector {
    // (eventTime, eventId, event) in the order they were sent.
    val events = CopyOnWriteArrayList<Triple<Long, Int, Any>>()

    fun currentEventTime() = System.currentTimeMillis()

    fun sendEvent(eventTime: Long, eventId: Int, event: Any) {
        events.add(Triple(eventTime, eventId, event))
    }
}
