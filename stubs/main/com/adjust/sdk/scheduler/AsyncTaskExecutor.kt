// Stands in for the Adjust SDK's AsyncTaskExecutor: background work, then its result handed back.
package com.adjust.sdk.scheduler

abstract class AsyncTaskExecutor {
    abstract fun doInBackground(vararg params: Any?): Any?

    open fun onPostExecute(result: Any?) {}
}
