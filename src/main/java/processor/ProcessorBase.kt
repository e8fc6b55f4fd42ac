/*
 * Holds the Dispatch it uses as its listener.
 */
package processor

import handlers.Dispatch

class ProcessorBase(val listener: Dispatch)
