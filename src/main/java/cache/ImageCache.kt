/*
 * Receives a bitmap, possibly null, together with an optional transformation.
 */
package cache

import android.graphics.Bitmap
import transform.Transformation

interface ImageCache {
    fun onBitmap(bitmap: Bitmap?, transformation: Transformation?)
}
