/*
 * Empty session event type with no state.
 */
package session

class SessionEvent
