/*
 * Empty session configuration type with no state.
 */
package processor

class SessionConfig
