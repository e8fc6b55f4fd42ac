/*
 * Wraps a Bundle, and toBundle returns a new Bundle copied from it.
 */
package measurement

import android.os.Bundle

class EventParams(@JvmField val bundle: Bundle = Bundle()) {
    fun toBundle() = Bundle(bundle)

    override fun toString() = bundle.toString()
}
