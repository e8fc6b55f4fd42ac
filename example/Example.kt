// The start. DeviceIdPlugin is loaded by a Flutter engine, which no registry serves: this does the
// host's part over an in-memory messenger, on Robolectric with the DRM device stand-in, then shows the library once.
import android.media.MediaDrm
import app.tasks.ResultSource
import app.tasks.TaskRunnable
import callback.ResultCallback
import device.identifier.DeviceIdPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import shadows.ShadowMediaDrm
import java.nio.ByteBuffer
import java.util.UUID

/** Delivers each message to the handler set for its channel, or answers null where there is none. */
class LoopbackMessenger : BinaryMessenger {
    private val handlers = HashMap<String, BinaryMessenger.BinaryMessageHandler>()

    override fun send(channel: String, message: ByteBuffer?, callback: BinaryMessenger.BinaryReply?) {
        val handler = handlers[channel]
        if (handler == null) callback?.reply(null) else handler.onMessage(message) { callback?.reply(it) }
    }

    override fun setMessageHandler(channel: String, handler: BinaryMessenger.BinaryMessageHandler?) {
        if (handler == null) handlers.remove(channel) else handlers[channel] = handler
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMediaDrm::class])
class Example {
    @Test
    fun run() {
        val widevine = UUID.fromString("edef8ba9-79d6-4ace-a3c8-27dcd51d21ed")
        MediaDrm(widevine).run { setPropertyByteArray("deviceUniqueId", byteArrayOf(0x0a, 0xff.toByte(), 0x42)); release() }
        val messenger = LoopbackMessenger()
        DeviceIdPlugin().onAttachedToEngine(FlutterPlugin.FlutterPluginBinding(messenger))
        val channel = MethodChannel(messenger, "mobile_device_identifier")
        for (method in listOf("getDeviceId", "getSerial")) {
            channel.invokeMethod(method, null, object : MethodChannel.Result {
                override fun success(result: Any?) = println("$method -> success($result)")

                override fun notImplemented() = println("$method -> notImplemented")
            })
        }
        // The rest of the bundle is a library: one of its Runnables, run once.
        TaskRunnable(0, ResultSource { "a result" }, ResultCallback { println("TaskRunnable 0 -> $it") }).run()
    }
}
