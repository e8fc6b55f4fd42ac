/*
 * Remembers the most recent subchannel picker passed to reprocess.
 */
package channel

import rpc.SubchannelPicker

class DelayedTransport {
    var lastPicker: SubchannelPicker? = null

    fun reprocess(picker: SubchannelPicker) {
        lastPicker = picker
    }
}
