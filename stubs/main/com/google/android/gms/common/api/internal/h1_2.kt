// Stands in for Google Play services' lifecycle fragment (obfuscated h1_2): level reached and saved state.
package com.google.android.gms.common.api.internal

import android.os.Bundle

class h1_2(@JvmField var b: Int = 0, @JvmField var c: Bundle? = null)
