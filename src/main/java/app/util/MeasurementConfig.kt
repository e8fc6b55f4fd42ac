/*
 * Records which app ids have an EES config, and keeps EES clients by app id.
 */
package app.util

import com.google.android.gms.internal.measurement.zzb

class MeasurementConfig {
    val eesConfigs = HashSet<String?>()
    @JvmField val eesClients = HashMap<String, zzb>()

    fun hasEesConfig(appId: String?) = appId in eesConfigs
}
