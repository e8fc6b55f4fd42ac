/*
 * Holds the Dispatch it uses as its collector.
 */
package processor

import handlers.Dispatch

class ProcessorHolder(val collector: Dispatch)
