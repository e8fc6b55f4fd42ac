/*
 * Media kinds: video, audio or image.
 */
package media

enum class MediaType { VIDEO, AUDIO, IMAGE }
