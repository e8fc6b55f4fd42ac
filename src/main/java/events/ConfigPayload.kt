/*
 * Empty payload type that fills an EventMessage's configPayload slot.
 */
package events

class ConfigPayload
