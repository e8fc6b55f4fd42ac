/*
 * Passes each dispatched Intent straight to the receiver function.
 */
package intents

import android.content.Intent

class IntentDispatcher(private val receiver: (Intent) -> Unit) {
    fun dispatch(intent: Intent) = receiver(intent)
}
