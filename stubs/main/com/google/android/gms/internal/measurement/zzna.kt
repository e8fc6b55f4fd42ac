// Stands in for Google Play services' measurement flag holder zzna: each call returns its flag's value, settable here.
package com.google.android.gms.internal.measurement

object zzna {
    var zza: Any? = null
    @JvmStatic fun zza() = zza
}
