// Stands in for Google Play services' EES client (obfuscated zzb): runs the rules it is given on each event.
package com.google.android.gms.internal.measurement

class zzb(private val rules: (zzad) -> Result?) {
    class Result(private val event: zzad, private val created: List<zzad>) {
        fun zzb() = event

        fun zzc() = created
    }

    private var input: zzad? = null
    private var last: Result? = null

    @Throws(zzc::class)
    fun zza(event: zzad): Boolean {
        input = event
        last = rules(event)
        return last != null
    }

    fun zzd() = last?.zzb().let { it != null && it !== input }

    fun zzc() = last?.zzc().orEmpty().isNotEmpty()

    fun zza() = last!!
}
