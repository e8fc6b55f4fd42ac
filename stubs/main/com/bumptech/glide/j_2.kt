// Stands in for Glide's RequestManager (obfuscated j_2).
package com.bumptech.glide

import android.content.Context

class j_2(@JvmField val a: b_2, @JvmField val b: Context)
