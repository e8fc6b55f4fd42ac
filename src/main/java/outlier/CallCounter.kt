package outlier

import common.CallStats

// New calls are counted in active; totals and rates read inactive, the bucket filled before the last swap.
class CallCounter(val address: String, @JvmField val config: DetectionConfig) {
    @JvmField
    var active = CallStats()

    @JvmField
    var inactive = CallStats()

    @JvmField
    var ejectionCount = 0

    @JvmField
    var ejectionTime = 0L

    private var ejected = false

    fun totalCalls() = inactive.successCount.get() + inactive.failureCount.get()

    fun successRate() = inactive.successCount.get().toDouble() / totalCalls()

    fun eject(now: Long) {
        ejected = true
        ejectionTime = now
        ejectionCount++
    }

    fun isEjected() = ejected

    fun uneject() {
        ejected = false
    }

    override fun toString() = address
}
