/*
 * Scores itself for a task callback and returns the score as an Int.
 */
package resource

import task.TaskCallback

interface ResourceDecoder {
    fun getScore(callback: TaskCallback): Int
}
