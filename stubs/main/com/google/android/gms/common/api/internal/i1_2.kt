// Stands in for Google Play services' support lifecycle fragment (obfuscated i1_2): level reached and saved state.
package com.google.android.gms.common.api.internal

import android.os.Bundle

class i1_2(@JvmField var b: Int = 0, @JvmField var c: Bundle? = null)
