/*
 * Holds one ConnectionHolder given at construction.
 */
package processor

class ProcessorWrapper(val holder: ConnectionHolder)
