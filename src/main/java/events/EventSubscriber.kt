/*
 * Single-method listener that is handed a PublishedEvent.
 */
package events

fun interface EventSubscriber {
    fun onEvent(event: PublishedEvent)
}
