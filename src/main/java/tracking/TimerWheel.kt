/*
 * Maps keys to call counters. With 1 of 4 counters ejected, ejectionPercentage returns 25.0, and
 * an empty map gives 0.
 */
package tracking

import outlier.CallCounter

class TimerWheel {
    @JvmField
    val entries: MutableMap<Any, CallCounter> = LinkedHashMap()

    fun ejectionPercentage() = if (entries.isEmpty()) 0.0 else 100.0 * entries.values.count { it.isEjected() } / entries.size
}
