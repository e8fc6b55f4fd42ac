// Stands in for Google Play services' measurement flag holder zzpn: each call returns its flag's value, settable here.
package com.google.android.gms.internal.measurement

object zzpn {
    var zzg: Any? = null
    @JvmStatic fun zzg() = zzg
}
