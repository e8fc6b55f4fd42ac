package app.util

import android.os.Bundle
import com.google.android.gms.internal.measurement.zzad
import measurement.Event
import measurement.EventParams

class EventHelper {
    companion object {
        @JvmStatic
        fun toParamMap(bundle: Bundle, deep: Boolean): HashMap<String, Any?> =
            bundle.keySet().associateWithTo(HashMap()) { @Suppress("DEPRECATION") bundle.get(it).let { v -> if (deep) plain(v) else v } }

        private fun plain(value: Any?): Any? = when {
            value is Bundle -> toParamMap(value, true)
            value is Array<*> && value.any { it is Bundle } -> value.map(::plain)
            value is List<*> && value.any { it is Bundle } -> value.map(::plain)
            else -> value
        }

        // EES events carry no origin, so they are logged as the app's own.
        @JvmStatic
        fun toEvent(e: zzad) = Event(e.zzb(), EventParams(toBundle(e.params)), "app", e.timestamp)

        private fun toBundle(map: Map<*, *>): Bundle = Bundle().apply {
            for ((k, v) in map) {
                val key = k.toString()
                when (v) {
                    is Long -> putLong(key, v)
                    is Int -> putInt(key, v)
                    is Double -> putDouble(key, v)
                    is Boolean -> putBoolean(key, v)
                    is Map<*, *> -> putBundle(key, toBundle(v))
                    is List<*> -> putParcelableArray(key, v.map { toBundle(it as Map<*, *>) }.toTypedArray())
                    else -> putString(key, v?.toString())
                }
            }
        }
    }
}
