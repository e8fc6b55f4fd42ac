// Stands in for Google Play services' install-referrer service (obfuscated zzbz).
package com.google.android.gms.internal.measurement

import android.os.Bundle

fun interface zzbz {
    fun zza(params: Bundle): Bundle?
}
