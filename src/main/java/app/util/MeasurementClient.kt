/*
 * Contract for fetching an app's instance id and setting its default event parameters; both calls
 * may throw RemoteException.
 */
package app.util

import android.os.Bundle
import android.os.RemoteException

interface MeasurementClient {
    @Throws(RemoteException::class)
    fun getAppInstanceId(request: AppInstanceRequest): String?

    @Throws(RemoteException::class)
    fun setDefaultEventParameters(params: Bundle, request: AppInstanceRequest)
}
