// Stands in for Firebase In-App Messaging's MessageType.
package com.google.firebase.inappmessaging.model

enum class MessageType { BANNER, MODAL, IMAGE_ONLY, CARD, UNSUPPORTED }
