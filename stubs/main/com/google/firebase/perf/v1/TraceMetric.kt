// Stands in for Firebase Performance's TraceMetric message and its builder.
package com.google.firebase.perf.v1

data class TraceMetric(val name: String) {
    class Builder(private val name: String) {
        fun build() = TraceMetric(name)
    }
}
