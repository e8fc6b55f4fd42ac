// Stands in for Google Play services' result receiver (obfuscated zzdo).
package com.google.android.gms.internal.measurement

import android.os.Bundle

fun interface zzdo {
    fun zzb(result: Bundle)
}
