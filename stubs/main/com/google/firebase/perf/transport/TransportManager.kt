// Stands in for Firebase Performance's TransportManager: keeps what it is given to log, in order.
package com.google.firebase.perf.transport

import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.firebase.perf.v1.TraceMetric
import java.util.concurrent.CopyOnWriteArrayList

class TransportManager {
    val logged = CopyOnWriteArrayList<Pair<TraceMetric, ApplicationProcessState>>()

    fun log(metric: TraceMetric, state: ApplicationProcessState) {
        logged.add(metric to state)
    }
}
