/*
 * Error code enum with a single value, INTERNAL_ERROR.
 */
package http2

enum class ErrorCode { INTERNAL_ERROR }
