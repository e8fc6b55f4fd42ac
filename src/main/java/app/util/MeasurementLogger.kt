/*
 * Groups one log stream for each Android log priority, from ERROR down to VERBOSE.
 */
package app.util

import android.util.Log
import measurement.LogStream

class MeasurementLogger {
    @JvmField val error = LogStream(Log.ERROR)
    @JvmField val warning = LogStream(Log.WARN)
    @JvmField val info = LogStream(Log.INFO)
    @JvmField val debug = LogStream(Log.DEBUG)
    @JvmField val verbose = LogStream(Log.VERBOSE)
}
