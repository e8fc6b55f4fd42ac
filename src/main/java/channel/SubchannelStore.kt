/*
 * Holds an event dispatcher: a new one unless another is passed in.
 */
package channel

class SubchannelStore(@JvmField val listener: EventDispatcher = EventDispatcher())
