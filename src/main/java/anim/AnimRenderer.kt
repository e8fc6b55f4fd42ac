/*
 * Renderer contract: clear the current frame, or release its resources.
 */
package anim

interface AnimRenderer {
    fun clearFrame()

    fun destroy()
}
