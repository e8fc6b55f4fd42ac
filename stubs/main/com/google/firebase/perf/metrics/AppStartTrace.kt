// Stands in for Firebase Performance's AppStartTrace.
package com.google.firebase.perf.metrics

import com.google.firebase.perf.transport.TransportManager

class AppStartTrace(val transportManager: TransportManager)
