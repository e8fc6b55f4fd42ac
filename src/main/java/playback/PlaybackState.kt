/*
 * Holds one AssetPlayer given at construction.
 */
package playback

class PlaybackState(val player: AssetPlayer)
