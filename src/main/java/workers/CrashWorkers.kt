/*
 * Holds the disk executor, which by default is one daemon thread named disk that runs tasks one at
 * a time.
 */
package workers

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class CrashWorkers(
    val diskWorker: ExecutorService = Executors.newSingleThreadExecutor { Thread(it, "disk").apply { isDaemon = true } }
)
