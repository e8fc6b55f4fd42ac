/*
 * Owns a background HandlerThread and a Handler bound to its looper; start creates both and quit
 * drops both.
 */
package anim

import android.os.Handler
import android.os.HandlerThread

class DecodeThread {
    private var thread: HandlerThread? = null
    @JvmField var handler: Handler? = null

    fun start() {
        thread = HandlerThread("anim_decode").also { it.start(); handler = Handler(it.looper) }
    }

    fun quit() {
        thread?.quitSafely()
        thread = null
        handler = null
    }
}
