/*
 * Marker interface with no members.
 */
package output

interface OutputSink
