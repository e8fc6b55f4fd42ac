/*
 * Player state string that starts at idle; it is volatile, so writes made on one thread are seen
 * by others.
 */
package playback

class AssetPlayer {
    @Volatile
    var state = "idle"

    fun currentState(): Any? = state
}
