/*
 * Marker interface for subtitle parsers.
 */
package subtitle

interface SubtitleParser
