// Stands in for Google Play services' measurement flag holder zzod: each call returns its flag's value, settable here.
package com.google.android.gms.internal.measurement

object zzod {
    var zzb: Any? = null
    @JvmStatic fun zzb() = zzb
}
