package bundle

import android.os.Bundle

class BundleMapper(val kind: Int) {

    // A Bundle is copied, a Map gives one typed entry per key (nested maps and lists of them as Bundles),
    // anything else its text under "value".
    fun apply(item: Any?): Any? = when (item) {
        is Bundle -> Bundle(item)
        is Map<*, *> -> Bundle().apply {
            for ((key, value) in item) {
                val name = key.toString()
                when (value) {
                    is Int -> putInt(name, value)
                    is Long -> putLong(name, value)
                    is Double -> putDouble(name, value)
                    is Boolean -> putBoolean(name, value)
                    is Map<*, *> -> putBundle(name, apply(value) as Bundle)
                    is List<*> -> putParcelableArray(name, value.map { apply(it) as Bundle }.toTypedArray())
                    else -> putString(name, value?.toString())
                }
            }
        }
        else -> Bundle().apply { putString("value", item.toString()) }
    }
}
