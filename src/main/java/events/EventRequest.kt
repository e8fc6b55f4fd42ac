/*
 * Empty request type that fills an EventMessage's request slot.
 */
package events

class EventRequest
