/*
 * Connection states, from idle through ready and transient failure to shutdown.
 */
package rpc

enum class ConnectivityState { IDLE, CONNECTING, READY, TRANSIENT_FAILURE, SHUTDOWN }
