/*
 * Immutable sign-in result holding an account string, compared by value.
 */
package common

data class SignInResult(val account: String)
