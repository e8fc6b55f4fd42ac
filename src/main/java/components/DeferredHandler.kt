/*
 * Single-method interface that receives a ValueProvider to handle.
 */
package components

import inject.ValueProvider

fun interface DeferredHandler {
    fun handle(provider: ValueProvider)
}
