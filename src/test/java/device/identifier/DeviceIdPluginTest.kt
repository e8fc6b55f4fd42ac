/*
 * Tests DeviceIdPlugin through a LoopbackMessenger: invokeMethod on the "mobile_device_identifier"
 * channel reaches the handler the plugin registered at attach, and the answer is captured before
 * call returns. ShadowMediaDrm lets the test set the device id bytes the plugin reads.
 */
package device.identifier

import LoopbackMessenger
import android.media.MediaDrm
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import shadows.ShadowMediaDrm
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMediaDrm::class])
class DeviceIdPluginTest {
    private val messenger = LoopbackMessenger()
    private val binding = FlutterPlugin.FlutterPluginBinding(messenger)
    private val plugin = DeviceIdPlugin().also { it.onAttachedToEngine(binding) }

    private fun call(method: String): Any? {
        // Starting at "no reply" tells a missing callback apart from a null success.
        var answer: Any? = "no reply"
        MethodChannel(messenger, "mobile_device_identifier").invokeMethod(method, null, object : MethodChannel.Result {
            override fun success(result: Any?) { answer = result }

            override fun notImplemented() { answer = "notImplemented" }
        })
        return answer
    }

    @Test
    fun deviceIdIsTheColonJoinedHexOfTheDrmId() {
        // Before the property is set the plugin answers null.
        assertNull(call("getDeviceId"))
        MediaDrm(UUID.fromString("edef8ba9-79d6-4ace-a3c8-27dcd51d21ed")).setPropertyByteArray("deviceUniqueId", byteArrayOf(10, -1))
        // Bytes 10 and -1 become "0a:ff": each byte is read as unsigned, written as two lowercase
        // hex digits and joined with colons.
        assertEquals("0a:ff", call("getDeviceId"))
    }

    @Test
    fun otherMethodsAreNotImplemented() = assertEquals("notImplemented", call("other"))

    @Test
    fun detachRemovesTheHandler() {
        plugin.onDetachedFromEngine(binding)
        // Once detached, the channel has no handler, so the call reports notImplemented.
        assertEquals("notImplemented", call("getDeviceId"))
    }
}
