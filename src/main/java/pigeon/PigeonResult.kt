/*
 * Empty result type with no state.
 */
package pigeon

class PigeonResult
