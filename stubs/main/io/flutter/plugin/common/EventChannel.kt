// Stands in for the Flutter engine's EventChannel; only its sink type is used.
package io.flutter.plugin.common

class EventChannel {
    interface EventSink {
        fun success(event: Any?)

        fun error(errorCode: String, errorMessage: String?, errorDetails: Any?)
    }
}
