// Stands in for Glide's RequestBuilder (obfuscated i_2): keeps the options, calls and target it is given.
package com.bumptech.glide

import android.content.Context

class i_2(val glide: b_2, val manager: j_2, val resourceClass: Class<*>, val context: Context) {
    @JvmField var i0: Any? = null
    @JvmField var k0 = false
    @JvmField var j0: MutableList<Any?>? = null
    val calls = ArrayList<Any?>()

    fun k(option: Any?) = apply { calls += option }

    fun h(): Any? = apply { calls += "h" }

    fun r(target: Any?): Any? = target.also { calls += it }
}
