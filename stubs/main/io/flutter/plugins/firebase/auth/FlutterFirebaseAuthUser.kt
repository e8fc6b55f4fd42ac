// Stands in for the Flutter Firebase Auth plugin's FlutterFirebaseAuthUser.
package io.flutter.plugins.firebase.auth

class FlutterFirebaseAuthUser {
    companion object {
        val calls = ArrayList<List<Any?>>()

        fun b(app: GeneratedAndroidFirebaseAuth.AuthPigeonFirebaseApp, result: GeneratedAndroidFirebaseAuth.Result<*>, flag: Boolean?) {
            calls += listOf(app, result, flag)
        }
    }
}
