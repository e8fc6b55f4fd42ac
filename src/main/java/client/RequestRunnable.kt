/*
 * Runnable that, when run, forwards its handle, request and mode to a task callback.
 */
package client

import config.TaskCallback
import service.RequestData

class RequestRunnable(val handle: Long, val callback: TaskCallback, val request: RequestData, val mode: Int) : Runnable {
    override fun run() = callback.onRequest(handle, request, mode)
}
