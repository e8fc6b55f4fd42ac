/*
 * Callback interface for logging a named event with its origin and parameter bundle.
 */
package analytics

import android.os.Bundle

fun interface AnalyticsLogger {
    fun logEvent(origin: String, name: String, params: Bundle)
}
