/*
 * Security levels: none, or privacy and integrity.
 */
package rpc

enum class SecurityLevel { NONE, PRIVACY_AND_INTEGRITY }
