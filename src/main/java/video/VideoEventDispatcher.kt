/*
 * Wraps one PlayerComponentListener, exposed as a read-only property.
 */
package video

import player.PlayerComponentListener

class VideoEventDispatcher(val listener: PlayerComponentListener)
