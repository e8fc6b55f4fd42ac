/*
 * Runnable that, for kind 0 only, stops the decoder's thread and clears its pending-destroy flag.
 */
package anim

class DestroyTask(private val decoder: HardDecoder, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 0) {
            decoder.decodeThread.quit()
            decoder.destroyPending = false
        }
    }
}
