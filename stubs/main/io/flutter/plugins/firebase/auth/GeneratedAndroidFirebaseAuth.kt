// Stands in for the Flutter Firebase Auth plugin's generated GeneratedAndroidFirebaseAuth.
package io.flutter.plugins.firebase.auth

class GeneratedAndroidFirebaseAuth {
    class AuthPigeonFirebaseApp

    interface Result<T>
}
