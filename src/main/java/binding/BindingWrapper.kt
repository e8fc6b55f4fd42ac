/*
 * Abstract view binding: it exposes a root view and an image view, and inflates with action and
 * dismiss click listeners, possibly returning a layout listener.
 */
package binding

import android.view.View
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import android.widget.ImageView
import model.MessageAction

abstract class BindingWrapper {
    abstract val root: View
    abstract val imageView: ImageView

    abstract fun inflate(actionListeners: Map<MessageAction?, View.OnClickListener>, dismissListener: View.OnClickListener): OnGlobalLayoutListener?
}
