/*
 * Carries a token, a session config, metadata and a mode; running it only sets ran.
 */
package processor

import metadata.Metadata

class ResultRunnable(val token: Long, val config: SessionConfig, val metadata: Metadata, val mode: Int) : Runnable {
    var ran = false
        private set

    override fun run() {
        ran = true
    }
}
