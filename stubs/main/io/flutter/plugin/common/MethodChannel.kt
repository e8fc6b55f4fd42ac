// Stands in for the Flutter engine's MethodChannel: calls and replies go through the messenger as UTF-8 JSON.
package io.flutter.plugin.common

import org.json.JSONArray
import org.json.JSONObject
import java.nio.ByteBuffer

class MethodChannel(private val messenger: BinaryMessenger, private val name: String) {
    fun setMethodCallHandler(handler: MethodCallHandler?) {
        messenger.setMessageHandler(name, handler?.let {
            BinaryMessenger.BinaryMessageHandler { message, reply ->
                val call = JSONObject(decode(message!!))
                // An exception thrown by the handler escapes from this message handler, whereas
                // Flutter's MethodChannel catches it and replies with an error envelope.
                it.onMethodCall(MethodCall(call.getString("method"), unwrap(call.opt("args"))), object : Result {
                    override fun success(result: Any?) = reply.reply(encode(JSONArray().put(wrap(result)).toString()))

                    override fun notImplemented() = reply.reply(null)
                })
            }
        })
    }

    fun invokeMethod(method: String, arguments: Any?, callback: Result?) {
        val message = JSONObject().put("method", method).put("args", wrap(arguments))
        messenger.send(name, encode(message.toString())) { reply ->
            if (reply == null) callback?.notImplemented() else callback?.success(unwrap(JSONArray(decode(reply)).opt(0)))
        }
    }

    private fun wrap(value: Any?) = JSONObject.wrap(value) ?: JSONObject.NULL

    private fun unwrap(value: Any?) = if (value == JSONObject.NULL) null else value

    private fun encode(text: String): ByteBuffer = ByteBuffer.wrap(text.toByteArray())

    private fun decode(buffer: ByteBuffer) = Charsets.UTF_8.decode(buffer.duplicate()).toString()

    interface Result {
        fun success(result: Any?)

        fun notImplemented()
    }

    fun interface MethodCallHandler {
        fun onMethodCall(call: MethodCall, result: Result)
    }
}
