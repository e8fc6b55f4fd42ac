/*
 * Immutable pair of a video update and a kind number.
 */
package player

import video.VideoUpdate

data class ListenerEvent(val update: VideoUpdate, val kind: Int)
