/*
 * Pairs a MethodChannel with a PlaybackState.
 */
package playback

import io.flutter.plugin.common.MethodChannel

class PlaybackHandler(val channel: MethodChannel, val state: PlaybackState)
