/*
 * Immutable event made of a type string and an optional payload of any kind.
 */
package events

data class PublishedEvent(val type: String, val payload: Any?)
