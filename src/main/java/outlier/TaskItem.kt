/*
 * Marker interface for queued items such as DetectionTask.
 */
package outlier

interface TaskItem
