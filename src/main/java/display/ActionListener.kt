/*
 * Click handler for a message action: it reports the click, opens the action URL, then dismisses
 * the message.
 */
package display

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import model.MessageAction

class ActionListener(private val display: MessageDisplay, private val action: MessageAction, private val activity: Activity) : View.OnClickListener {
    override fun onClick(view: View?) {
        display.inAppMessage?.let { display.callbacks?.clicked(it, action) }
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(action.actionUrl)))
        // Dismissing comes last, because dismiss clears inAppMessage and the click report above
        // needs it.
        display.dismiss()
    }
}
