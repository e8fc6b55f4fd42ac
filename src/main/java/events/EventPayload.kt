/*
 * Empty payload type that fills an EventMessage's eventPayload slot.
 */
package events

class EventPayload
