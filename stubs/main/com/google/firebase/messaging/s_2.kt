// Stands in for Firebase's image request creator (obfuscated s_2): G() registers the request, under its tag b.
package com.google.firebase.messaging

import com.bumptech.glide.i_2

class s_2(val loader: Any?, builder: i_2) {
    @JvmField var c: Any? = builder
    @JvmField var b: String? = null
    @JvmField var d: Any? = null

    fun G() {
        synchronized(registrations) { registrations += this }
    }

    companion object {
        val registrations = ArrayList<s_2>()
    }
}
