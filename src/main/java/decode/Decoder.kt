/*
 * Contract that says whether a decoder can handle a given task callback.
 */
package decode

import task.TaskCallback

interface Decoder {
    fun canDecode(callback: TaskCallback): Boolean
}
