/*
 * Holds shared preferences; it is volatile so every thread sees the latest write.
 */
package config

import android.content.SharedPreferences

class DeviceCache {
    @Volatile
    var preferences: SharedPreferences? = null
}
