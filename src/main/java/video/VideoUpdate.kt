/*
 * Holds a video width and height, compared by value as a data class.
 */
package video

data class VideoUpdate(val width: Int, val height: Int)
