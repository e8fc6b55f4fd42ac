// Stands in for Firebase Messaging's g_2, the service that handles a message intent.
package com.google.firebase.messaging

import android.content.Intent

open class g_2 {
    val handled = ArrayList<Intent>()

    open fun handleIntent(intent: Intent) {
        handled += intent
    }
}
