package image

import inapp.MessageCallbacks
import model.MessageContent

class ImageListener(private val message: MessageContent?, private val callbacks: MessageCallbacks?) {
    fun onLoadFailed(error: Exception?) {
        if (message != null) callbacks?.imageError(message, error)
    }
}
