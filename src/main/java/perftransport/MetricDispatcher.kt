/*
 * Forwards a trace metric and its process state straight to the transport manager's log call.
 */
package perftransport

import com.google.firebase.perf.transport.TransportManager
import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.firebase.perf.v1.TraceMetric

class MetricDispatcher(private val transportManager: TransportManager) {
    fun dispatch(payload: TraceMetric, state: ApplicationProcessState) = transportManager.log(payload, state)
}
