/*
 * Pairs a trace metric with an application process state.
 */
package perftransport

import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.firebase.perf.v1.TraceMetric

class PendingMetric(val payload: TraceMetric, val state: ApplicationProcessState)
