// Stands in for Google Play services' EES event (obfuscated zzad).
package com.google.android.gms.internal.measurement

class zzad(private val name: String, @JvmField val timestamp: Long, @JvmField val params: Map<String, Any?>) {
    fun zzb() = name
}
