/*
 * Shows a message binding's root over an activity's content, and on dismissal removes it and
 * notifies the callbacks.
 */
package display

import android.app.Activity
import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import binding.BindingWrapper
import image.ImageLoader
import inapp.MessageCallbacks
import model.MessageContent

class MessageDisplay(@JvmField val application: Application, @JvmField val imageLoader: ImageLoader, @JvmField val callbacks: MessageCallbacks?) {
    @JvmField var inAppMessage: MessageContent? = null
    private var shownView: View? = null

    /**
     * Adds the root at full size over the activity's content; the root must not already have a
     * parent.
     */
    fun show(binding: BindingWrapper, activity: Activity) {
        activity.addContentView(binding.root, ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        shownView = binding.root
    }

    /**
     * A second call finds no view to remove, and because the message is already cleared it reports
     * no second dismissal.
     */
    fun dismiss() {
        shownView?.let { (it.parent as? ViewGroup)?.removeView(it) }
        shownView = null
        inAppMessage?.let { callbacks?.dismissed(it) }
        inAppMessage = null
    }
}
