/*
 * Forwards call metadata to a listener's onHeaders.
 */
package channel

import listener.CallListener
import rpc.CallMetadata

class EventDispatcher {
    fun dispatch(listener: CallListener, metadata: CallMetadata) = listener.onHeaders(metadata)
}
