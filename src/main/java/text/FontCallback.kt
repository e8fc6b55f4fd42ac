/*
 * Receives the Typeface once a font has been retrieved.
 */
package text

import android.graphics.Typeface

fun interface FontCallback {
    fun onFontRetrieved(typeface: Typeface)
}
