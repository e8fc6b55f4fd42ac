/*
 * Cache strategy with no settings and one shared default instance.
 */
package cache

class CacheStrategy {
    companion object {
        @JvmField val DEFAULT = CacheStrategy()
    }
}
