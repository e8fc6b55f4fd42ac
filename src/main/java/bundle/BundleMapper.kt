package bundle

import android.os.Bundle

class BundleMapper(val kind: Int) {

    // A Bundle is copied, a Map gives one typed entry per key, anything else its text under "value".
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
                    else -> putString(name, value?.toString())
                }
            }
        }
        else -> Bundle().apply { putString("value", item.toString()) }
    }
}
