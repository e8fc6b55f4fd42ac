/*
 * Holds a call listener reference, exposed as a Java field.
 */
package channel

import listener.CallListener

class OobChannel(@JvmField val listener: CallListener)
