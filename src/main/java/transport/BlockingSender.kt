/*
 * Holds one transport of any type, possibly null, fixed at construction.
 */
package transport

class BlockingSender(val transport: Any?)
