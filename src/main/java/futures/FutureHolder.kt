/*
 * Holds one DelegatingFuture, fixed at construction.
 */
package futures

import executors.DelegatingFuture

class FutureHolder(val future: DelegatingFuture)
