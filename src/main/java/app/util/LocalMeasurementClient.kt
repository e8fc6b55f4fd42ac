/*
 * Keeps ids and default parameters in maps keyed by package name, where a null name counts as a
 * key of its own.
 */
package app.util

import android.os.Bundle
import java.util.UUID

// Answers in-process: one id per app, made on first request.
class LocalMeasurementClient : MeasurementClient {
    private val ids = HashMap<String?, String>()
    val defaultParameters = HashMap<String?, Bundle>()

    /**
     * Each id is 32 lowercase hex characters: a random UUID with its four dashes removed.
     */
    @Synchronized
    override fun getAppInstanceId(request: AppInstanceRequest) =
        ids.getOrPut(request.packageName) { UUID.randomUUID().toString().replace("-", "") }

    @Synchronized
    override fun setDefaultEventParameters(params: Bundle, request: AppInstanceRequest) {
        // Stores a copy, so later puts into the caller's bundle do not change the stored defaults.
        defaultParameters[request.packageName] = Bundle(params)
    }
}
