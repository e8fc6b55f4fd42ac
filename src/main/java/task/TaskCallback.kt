/*
 * Empty callback type with no state.
 */
package task

class TaskCallback
