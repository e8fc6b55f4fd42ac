// Stands in for AndroidX Preference's Preference: a setting bound to its Context.
package androidx.preference

import android.content.Context

open class Preference(val context: Context)
