// Stands in for the Flutter camera plug-in's ImageStreamReader: frames and errors go to the event sink.
package io.flutter.plugins.camera.media

import io.flutter.plugin.common.EventChannel

object ImageStreamReader {
    fun a(sink: EventChannel.EventSink, frame: Map<*, *>) = sink.success(frame)

    fun c(sink: EventChannel.EventSink, error: IllegalStateException) =
        sink.error(error.javaClass.simpleName, error.message, null)
}
