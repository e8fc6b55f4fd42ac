// Stands in for Google Play services' measurement flag holder zznm: each call returns its flag's value, settable here.
package com.google.android.gms.internal.measurement

object zznm {
    var zzc: Any? = null
    @JvmStatic fun zzc() = zzc
    var zze: Any? = null
    @JvmStatic fun zze() = zze
}
