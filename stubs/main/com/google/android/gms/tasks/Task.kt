// Stands in for Google Play services' Task (its obfuscated library is served by no registry).
package com.google.android.gms.tasks

import java.util.concurrent.Executor

class Task<T> internal constructor() {
    var isComplete = false
        private set
    /**
     * Reading result gives null both before completion and after a failure, whereas Play services'
     * Task.getResult throws in those cases.
     */
    var result: T? = null
        private set
    var exception: Exception? = null
        private set
    private val listeners = ArrayList<Pair<Executor, OnCompleteListener<T>>>()

    fun addOnCompleteListener(executor: Executor, listener: OnCompleteListener<T>): Task<T> {
        synchronized(this) {
            if (!isComplete) {
                listeners.add(executor to listener)
                return this
            }
        }
        executor.execute { listener.onComplete(this) }
        return this
    }

    internal fun complete(value: T?, error: Exception?) {
        val waiting = synchronized(this) {
            check(!isComplete) { "Task is already complete" }
            isComplete = true
            result = value
            exception = error
            ArrayList(listeners).also { listeners.clear() }
        }
        for ((executor, listener) in waiting) executor.execute { listener.onComplete(this) }
    }
}
