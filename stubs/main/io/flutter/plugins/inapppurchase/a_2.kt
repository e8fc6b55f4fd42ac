// Stands in for the Flutter in-app purchase plug-in's purchase-query listener (obfuscated a_2).
package io.flutter.plugins.inapppurchase

fun interface a_2 {
    fun a(result: Any?, purchases: List<Any?>)
}
