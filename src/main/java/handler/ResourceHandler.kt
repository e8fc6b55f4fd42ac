/*
 * Receives a resource's error, a result code with its data, and requests for diagnostic logging.
 */
package handler

interface ResourceHandler {
    fun handleError(error: Throwable?)
    fun logResult(code: Int, data: Any?)
    fun logDiagnostic()
}
