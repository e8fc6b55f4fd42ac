// Stands in for Google Play services' measurement flag holder zznr: each call returns its flag's value, settable here.
package com.google.android.gms.internal.measurement

object zznr {
    var zzb: Any? = null
    @JvmStatic fun zzb() = zzb
}
