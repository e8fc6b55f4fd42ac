/*
 * Animation player that owns a plugin manager, exposed as a Java field.
 */
package anim

import animplugin.PluginManager

class AnimPlayer {
    @JvmField val pluginManager = PluginManager()
}
