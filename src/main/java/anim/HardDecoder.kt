/*
 * Holds one decoder's state as Java fields: the renderer, the surface pair, the flags and decode
 * thread used by DestroyTask, a frame timer, and a count of releases.
 */
package anim

import android.graphics.SurfaceTexture
import android.view.Surface
import timing.FrameTimer

class HardDecoder(@JvmField val player: AnimPlayer = AnimPlayer()) {
    @JvmField var renderer: AnimRenderer? = null
    @JvmField var surfaceTexture: SurfaceTexture? = null
    @JvmField var surface: Surface? = null
    @JvmField var running = false
    @JvmField var destroyPending = false
    @JvmField val decodeThread = DecodeThread()
    val frameTimer = FrameTimer()
    var releases = 0
        private set

    fun onReleased() {
        // Only counts; the count can be read from outside but changes only here.
        releases++
    }
}
