/*
 * Atomic success and failure counters. reset zeroes both, one after the other, not as a single
 * step.
 */
package common

import java.util.concurrent.atomic.AtomicLong

class CallStats {
    @JvmField
    val successCount = AtomicLong()

    @JvmField
    val failureCount = AtomicLong()

    fun reset() {
        successCount.set(0)
        failureCount.set(0)
    }
}
