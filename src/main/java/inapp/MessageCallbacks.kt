/*
 * Base callbacks for message clicks, dismissals and image errors; every method is an empty default
 * for subclasses to override.
 */
package inapp

import model.MessageAction
import model.MessageContent

open class MessageCallbacks {
    open fun clicked(message: MessageContent, action: MessageAction) {}

    open fun dismissed(message: MessageContent) {}

    open fun imageError(message: MessageContent, error: Exception?) {}
}
