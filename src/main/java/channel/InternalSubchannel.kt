/*
 * Holds a reference to a ManagedChannelImpl, exposed as a Java field.
 */
package channel

class InternalSubchannel(@JvmField val channel: ManagedChannelImpl)
