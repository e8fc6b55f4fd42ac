/*
 * Single-method callback that takes a possibly null success result.
 */
package plugin

fun interface PluginResult {
    fun success(result: Any?)
}
