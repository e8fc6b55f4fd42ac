/*
 * Holds a reference to its owner object and nothing else.
 */
package callbackholder

class CallbackHolder(val owner: Any)
