// Stands in for AndroidX Preference's ListPreference.
package androidx.preference

import android.content.Context

open class ListPreference(context: Context) : Preference(context)
