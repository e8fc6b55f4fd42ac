/*
 * Banner message content with an optional action and an optional image.
 */
package model

import com.google.firebase.inappmessaging.model.MessageType

class BannerContent(@JvmField val action: MessageAction?, image: MessageImage?) : MessageContent(MessageType.BANNER, image)
