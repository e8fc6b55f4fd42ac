// Stands in for Google Play services' measurement flag holder zzng: each call returns its flag's value, settable here.
package com.google.android.gms.internal.measurement

object zzng {
    /**
     * Every flag here starts at 0 or null; Play services instead returns each configured flag's
     * value, with its own default.
     */
    var zzai = 0L
    @JvmStatic fun zzai() = zzai
    var zzak = 0L
    @JvmStatic fun zzak() = zzak
    var zzam = 0L
    @JvmStatic fun zzam() = zzam
    var zzao = 0L
    @JvmStatic fun zzao() = zzao
    var zzh = 0L
    @JvmStatic fun zzh() = zzh
    var zzn = 0L
    @JvmStatic fun zzn() = zzn
    var zzc = 0L
    @JvmStatic fun zzc() = zzc
    var zzq = 0L
    @JvmStatic fun zzq() = zzq
    var zzbb: Any? = null
    @JvmStatic fun zzbb() = zzbb
    var zzab: Any? = null
    @JvmStatic fun zzab() = zzab
    var zzad: Any? = null
    @JvmStatic fun zzad() = zzad
    var zze: Any? = null
    @JvmStatic fun zze() = zze
    var zzr: Any? = null
    @JvmStatic fun zzr() = zzr
    var zzv: Any? = null
    @JvmStatic fun zzv() = zzv
    var zzap: Any? = null
    @JvmStatic fun zzap() = zzap
    var zzal: Any? = null
    @JvmStatic fun zzal() = zzal
    var zzw: Any? = null
    @JvmStatic fun zzw() = zzw
    var zzaa: Any? = null
    @JvmStatic fun zzaa() = zzaa
    var zzba: Any? = null
    @JvmStatic fun zzba() = zzba
}
