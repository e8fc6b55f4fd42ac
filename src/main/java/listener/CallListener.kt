/*
 * Keeps the latest headers, trailers and status a call reports, and subclasses may override both
 * hooks.
 */
package listener

import rpc.CallMetadata
import rpc.StatusException

open class CallListener {
    var headers: CallMetadata? = null
    var trailers: CallMetadata? = null
    var status: StatusException? = null

    open fun onHeaders(metadata: CallMetadata) {
        headers = metadata
    }

    open fun close(trailers: CallMetadata, status: StatusException) {
        this.trailers = trailers
        this.status = status
    }

    companion object {
        @JvmStatic
        fun lookup(name: String, keys: Array<String>, values: Array<String>) = values.getOrNull(keys.indexOf(name))
    }
}
