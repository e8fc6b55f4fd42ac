// Stands in for Firebase Performance's SessionManager.
package com.google.firebase.perf.session

import android.content.Context
import session.SessionEvent

class SessionManager {
    val updates = ArrayList<Pair<Context, SessionEvent>>()

    companion object {
        fun b(manager: SessionManager, context: Context, event: SessionEvent) {
            manager.updates += context to event
        }
    }
}
