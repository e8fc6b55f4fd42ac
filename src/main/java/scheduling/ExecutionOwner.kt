/*
 * Holds the ExecutionSource that reports retention.
 */
package scheduling

class ExecutionOwner(val source: ExecutionSource)
