/*
 * Card message with primary and secondary actions; the portrait image is what the base class
 * reports as its image.
 */
package model

import com.google.firebase.inappmessaging.model.MessageType

class CardContent(
    @JvmField val primaryAction: MessageAction?,
    @JvmField val secondaryAction: MessageAction?,
    @JvmField val portraitImage: MessageImage?,
    @JvmField val landscapeImage: MessageImage?,
) : MessageContent(MessageType.CARD, portraitImage)
