package channel

import rpc.CallOptionKey
import rpc.SubchannelPicker

class ManagedChannelImpl {
    // Set by the caller: only a picker update from this subchannel is applied.
    @JvmField
    var lbHelper: InternalSubchannel? = null

    @JvmField
    var picker: SubchannelPicker? = null

    @JvmField
    val delayedTransport = DelayedTransport()

    @JvmField
    val channelLogger = CallOptionKey("channel")

    @JvmField
    val stateManager = StateManager()
}
