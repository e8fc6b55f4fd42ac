// Stands in for Google Play services' measurement flag holder zzqf: each call returns its flag's value, settable here.
package com.google.android.gms.internal.measurement

object zzqf {
    var zza: Any? = null
    @JvmStatic fun zza() = zza
}
