/*
 * Holds the ProcessorWrapper it uses as its queue.
 */
package submit

import processor.ProcessorWrapper

class SubmitHolder(val queue: ProcessorWrapper)
