/*
 * Image-only message content with an optional action and an optional image.
 */
package model

import com.google.firebase.inappmessaging.model.MessageType

class ImageOnlyContent(@JvmField val action: MessageAction?, image: MessageImage?) : MessageContent(MessageType.IMAGE_ONLY, image)
