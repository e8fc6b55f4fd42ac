/*
 * Contract that supplies a preference's summary text, which may be null.
 */
package decode

import androidx.preference.Preference

interface Transcoder {
    fun getSummary(preference: Preference): CharSequence?
}
