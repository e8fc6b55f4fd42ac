/*
 * Volatile string value that can be read anywhere but is written only through set.
 */
package app.util

class StringSetting {
    @Volatile
    var value: String? = null
        private set

    fun set(value: String?) {
        this.value = value
    }
}
