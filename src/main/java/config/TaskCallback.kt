/*
 * Callback that receives a request's handle, data and mode.
 */
package config

import service.RequestData

fun interface TaskCallback {
    fun onRequest(handle: Long, request: RequestData, mode: Int)
}
