/*
 * Base for message content: a type plus an image, which subclasses may override.
 */
package model

import com.google.firebase.inappmessaging.model.MessageType

abstract class MessageContent(@JvmField val messageType: MessageType, private val image: MessageImage?) {
    open fun getImageData() = image
}
