/*
 * Flutter plugin that answers "getDeviceId" on the "mobile_device_identifier" channel. It reads
 * the "deviceUniqueId" byte property from a MediaDrm instance and returns it as colon-separated
 * hex, or null if anything fails. The channel is created and the handler registered when the
 * plugin attaches, and the handler is cleared on detach.
 */
package device.identifier

import android.media.MediaDrm
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import java.util.UUID

class DeviceIdPlugin : FlutterPlugin, MethodCallHandler {
    /**
     * Set only in onAttachedToEngine; detaching before attaching throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var channel: MethodChannel

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "mobile_device_identifier")
        channel.setMethodCallHandler(this)
    }

    override fun onMethodCall(call: MethodCall, result: Result) {
        if (call.method == "getDeviceId") {
            // Each byte becomes two lowercase hex digits, with negative bytes shown unsigned; for
            // example, bytes 0x0A and -1 become "0a:ff".
            result.success(try {
                MediaDrm(
                    UUID(
                        -1301668207276963122L,
                        -6645017420763422227L
                    )
                ).let { drm ->
                    // The DRM session is released whether the read succeeds or throws.
                    try { drm.getPropertyByteArray("deviceUniqueId") } finally { drm.release() }
                }.joinToString(
                    ":"
                ) {
                    "%02x".format(
                        it
                    )
                }
            } catch (e: Exception) {
                // Any Exception, whether from creating MediaDrm or from reading the property, is
                // sent to Dart as a successful null rather than an error.
                null
            })
        } else {
            // Every method name other than getDeviceId is answered as not implemented.
            result.notImplemented()
        }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
    }
}
