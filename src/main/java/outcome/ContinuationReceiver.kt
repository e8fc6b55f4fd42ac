package outcome

import android.os.OutcomeReceiver
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Resumes the continuation with the outcome. T is what the manager reports and R what the caller
 * awaits; the manager reports an Object where the caller awaits Unit.
 */
class ContinuationReceiver<T, R>(private val continuation: Continuation<R>) : OutcomeReceiver<T, Exception> {
    @Suppress("UNCHECKED_CAST")
    override fun onResult(result: T) = continuation.resume(result as R)

    override fun onError(error: Exception) = continuation.resumeWithException(error)
}
