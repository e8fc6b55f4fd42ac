// Stands in for Google Play services' Tasks.
package com.google.android.gms.tasks

object Tasks {
    @JvmStatic
    fun <T> forResult(value: T): Task<T> = TaskCompletionSource<T>().also { it.setResult(value) }.task
}
