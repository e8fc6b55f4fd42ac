/*
 * Turns bundles into plain maps, and external events into Event objects.
 */
package app.util

import android.os.Bundle
import bundle.BundleMapper
import com.google.android.gms.internal.measurement.zzad
import measurement.Event
import measurement.EventParams

class EventHelper {
    companion object {
        /**
         * With deep false, values are kept as they are, nested Bundles included. With deep true,
         * each nested Bundle becomes a HashMap, recursively.
         */
        @JvmStatic
        fun toParamMap(bundle: Bundle, deep: Boolean): HashMap<String, Any?> =
            bundle.keySet().associateWithTo(HashMap()) { @Suppress("DEPRECATION") bundle.get(it).let { v -> if (deep) plain(v) else v } }

        /**
         * Only an array or list that holds at least one Bundle is rebuilt as a List; any other
         * array is kept unchanged.
         */
        private fun plain(value: Any?): Any? = when {
            value is Bundle -> toParamMap(value, true)
            value is Array<*> && value.any { it is Bundle } -> value.map(::plain)
            value is List<*> && value.any { it is Bundle } -> value.map(::plain)
            else -> value
        }

        // EES events carry no origin, so they are logged as the app's own.
        @JvmStatic
        fun toEvent(e: zzad) = Event(e.zzb(), EventParams(BundleMapper(9).apply(e.params) as Bundle), "app", e.timestamp)
    }
}
