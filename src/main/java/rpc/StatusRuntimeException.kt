/*
 * Exception whose message is the code, then a colon, then the description, for example "INTERNAL:
 * null".
 */
package rpc

class StatusRuntimeException(@JvmField val status: StatusException) : RuntimeException("${status.code}: ${status.description}")
