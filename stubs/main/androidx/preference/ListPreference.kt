// Stands in for AndroidX Preference's ListPreference: its entry is the one whose value is selected.
package androidx.preference

import android.content.Context

open class ListPreference(context: Context) : Preference(context) {
    var entries: Array<CharSequence>? = null
    var entryValues: Array<CharSequence>? = null
    var value: String? = null
    val entry: CharSequence? get() = entryValues?.indexOf<CharSequence?>(value)?.let { entries?.getOrNull(it) }
}
