/*
 * Keeps one eagerly built, process-wide environment that wraps a single Uploader.
 */
package transport

class TransportEnvironment(val uploader: Uploader) {
    companion object {
        private val instance = TransportEnvironment(Uploader())

        fun getInstance() = instance
    }
}
