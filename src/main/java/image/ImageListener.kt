/*
 * Forwards an image load failure to imageError, but only when both the message and the callbacks
 * are non-null.
 */
package image

import com.bumptech.glide.RequestListener
import inapp.MessageCallbacks
import model.MessageContent

class ImageListener(private val message: MessageContent?, private val callbacks: MessageCallbacks?) : RequestListener {
    override fun onLoadFailed(error: Exception?) {
        if (message != null) callbacks?.imageError(message, error)
    }
}
