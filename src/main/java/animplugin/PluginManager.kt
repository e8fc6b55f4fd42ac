/*
 * Holds the registered animation plugins in a mutable list, in insertion order.
 */
package animplugin

class PluginManager {
    @JvmField val plugins: MutableList<AnimPlugin> = ArrayList()
}
