package animplugin

/**
 * Single-method interface a plugin implements to react to being released.
 */
fun interface AnimPlugin {
    fun onRelease()
}
