/*
 * Holds a sign-in result, which is set through the static complete; LOCK is a shared object.
 */
package common

class SignInHelper {
    var result: SignInResult? = null

    companion object {
        @JvmField
        val LOCK = Any()

        @JvmStatic
        fun complete(helper: SignInHelper, result: SignInResult) {
            helper.result = result
        }
    }
}
