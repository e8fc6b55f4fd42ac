// Stands in for the DRM device behind android.media.MediaDrm, whose native part Robolectric lacks:
// it keeps the properties set through MediaDrm's own setPropertyByteArray, for every MediaDrm.
package shadows

import android.media.MediaDrm
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.Resetter

@Implements(MediaDrm::class)
class ShadowMediaDrm {
    @Implementation
    protected fun setPropertyByteArray(name: String, value: ByteArray) {
        properties[name] = value.clone()
    }

    @Implementation
    protected fun getPropertyByteArray(name: String): ByteArray? = properties[name]?.clone()

    companion object {
        private val properties = HashMap<String, ByteArray>()

        @Resetter
        @JvmStatic
        fun reset() = properties.clear()
    }
}
