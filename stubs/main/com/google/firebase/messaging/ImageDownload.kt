// Stands in for Firebase Messaging's ImageDownload: reads the image's bytes from its URL.
package com.google.firebase.messaging

import java.net.URL

class ImageDownload(private val url: URL) {
    fun blockingDownload(): Any? = url.openStream().use { it.readBytes() }
}
