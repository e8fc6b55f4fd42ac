// Stands in for Glide's RequestBuilder (obfuscated i_2): keeps the options and calls it is given; r(target) loads the
// model's URL with its headers, decodes the bytes and hands the drawable to the target, or a failure to each request
// listener and then the target.
package com.bumptech.glide

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import java.io.IOException
import java.net.URL

class i_2(val glide: b_2, val manager: j_2, val resourceClass: Class<*>, val context: Context) {
    @JvmField var i0: Any? = null
    @JvmField var k0 = false
    @JvmField var j0: MutableList<Any?>? = null
    val calls = ArrayList<Any?>()

    fun k(option: Any?) = apply { calls += option }

    fun h(): Any? = apply { calls += "h" }

    fun r(target: Any?): Any? = target.also {
        calls += it
        val callback = it as ImageTarget
        try {
            callback.onResourceReady(BitmapDrawable(context.resources, load(i0 as ImageModel)))
        } catch (e: IOException) {
            j0?.forEach { listener -> (listener as RequestListener).onLoadFailed(e) }
            callback.onLoadFailed(e)
        }
    }

    private fun load(model: ImageModel) = URL(model.url).openConnection().run {
        model.headers.headers.forEach(::setRequestProperty)
        getInputStream().use(BitmapFactory::decodeStream) ?: throw IOException("Undecodable image: ${model.url}")
    }
}

// The model of a request: the URL to load and the headers sent with it.
interface ImageModel {
    val url: String
    val headers: RequestHeaders
}

interface RequestHeaders {
    val headers: Map<String, String>
}

interface ImageTarget {
    fun onResourceReady(image: Drawable)

    fun onLoadFailed(error: Exception?)
}

interface RequestListener {
    fun onLoadFailed(error: Exception?)
}
