/*
 * Click listener that, for kind 2 only, treats p1 as a MessageDisplay and dismisses it; p2 is
 * ignored.
 */
package callback

import android.view.View
import display.MessageDisplay

class DismissListener(private val kind: Int, private val p1: Any?, p2: Any?) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (kind == 2) (p1 as MessageDisplay).dismiss()
    }
}
