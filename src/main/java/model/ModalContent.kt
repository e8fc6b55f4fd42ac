/*
 * Modal message content with an optional action and an optional image.
 */
package model

import com.google.firebase.inappmessaging.model.MessageType

class ModalContent(@JvmField val action: MessageAction?, image: MessageImage?) : MessageContent(MessageType.MODAL, image)
