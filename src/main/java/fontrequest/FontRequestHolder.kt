/*
 * Holds the Context that a font request is made with.
 */
package fontrequest

import android.content.Context

class FontRequestHolder(val context: Context)
