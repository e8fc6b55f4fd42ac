/*
 * Holds a thread priority and an optional StrictMode thread policy.
 */
package executors

import android.os.StrictMode

class CustomThreadFactory(val threadPriority: Int, val threadPolicy: StrictMode.ThreadPolicy?)
