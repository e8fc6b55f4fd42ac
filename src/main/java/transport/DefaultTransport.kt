/*
 * Holds the TransportContext it was built with as a read-only property.
 */
package transport

class DefaultTransport(val context: TransportContext)
