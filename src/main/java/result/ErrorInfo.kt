/*
 * Empty error information type with no state.
 */
package result

class ErrorInfo
