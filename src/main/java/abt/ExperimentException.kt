/*
 * Exception thrown for a malformed experiment map or an unavailable analytics backend.
 */
package abt

class ExperimentException(message: String) : Exception(message)
