/*
 * A Future backed by a CompletableFuture. complete and fail settle the future, and every Future
 * read goes straight to the delegate.
 */
package executors

import java.util.concurrent.CompletableFuture
import java.util.concurrent.Future

class DelegatingFuture(private val delegate: CompletableFuture<Any?> = CompletableFuture()) : Future<Any?> by delegate {
    fun complete(value: Any?) = delegate.complete(value)

    fun fail(error: Exception) = delegate.completeExceptionally(error)
}
