/*
 * Lifecycle contract for notifying or reporting a start with a callback, and for resetting.
 */
package lifecycle

interface Emitter {
    fun notifyStart(callback: StartCallback)
    fun onStarted(startCallback: StartCallback)
    fun onReset()
}
