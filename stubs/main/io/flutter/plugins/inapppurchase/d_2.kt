// Stands in for the Flutter in-app purchase plug-in's record-operation listener (obfuscated d_2).
package io.flutter.plugins.inapppurchase

fun interface d_2 {
    fun f(result: Any?, token: String?)
}
