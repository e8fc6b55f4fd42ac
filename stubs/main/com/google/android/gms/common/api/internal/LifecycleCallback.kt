// Stands in for Google Play services' LifecycleCallback.
package com.google.android.gms.common.api.internal

import android.os.Bundle

open class LifecycleCallback {
    open fun onCreate(savedState: Bundle?) {}

    open fun onStart() {}

    open fun onResume() {}

    open fun onStop() {}

    open fun onDestroy() {}
}
