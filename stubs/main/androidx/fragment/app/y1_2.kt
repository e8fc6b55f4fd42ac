// Stands in for AndroidX Fragment's y1_2, transition helpers.
package androidx.fragment.app

import android.graphics.Rect
import android.view.View

class y1_2 {
    companion object {
        fun g(view: View?, rect: Rect) {
            view?.getHitRect(rect)
        }
    }
}
