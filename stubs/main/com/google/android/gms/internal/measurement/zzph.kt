// Stands in for Google Play services' measurement flag holder zzph: each call returns its flag's value, settable here.
package com.google.android.gms.internal.measurement

object zzph {
    var zzc = 0L
    @JvmStatic fun zzc() = zzc
    var zze: Any? = null
    @JvmStatic fun zze() = zze
    var zza: Any? = null
    @JvmStatic fun zza() = zza
}
