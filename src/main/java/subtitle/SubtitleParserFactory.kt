/*
 * Creates a parser for a task callback, or returns null.
 */
package subtitle

import task.TaskCallback

interface SubtitleParserFactory {
    fun createParser(callback: TaskCallback): SubtitleParser?
}
