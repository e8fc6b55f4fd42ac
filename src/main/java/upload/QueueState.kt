/*
 * Holds a queue's retry count in an atomic counter, so other threads can update it.
 */
package upload

import java.util.concurrent.atomic.AtomicInteger

class QueueState {
    @JvmField val retryCount = AtomicInteger()
}
