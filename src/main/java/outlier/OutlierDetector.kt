package outlier

import time.Ticker
import tracking.TimerWheel

class OutlierDetector(@JvmField val ticker: Ticker = Ticker.DEFAULT, @JvmField val trackers: TimerWheel = TimerWheel()) {
    @JvmField
    var detectionTime = 0L

    companion object {
        // Reads the inactive bucket: the one just filled, after the swap.
        @JvmStatic
        fun trackersWithVolume(wheel: TimerWheel, requestVolume: Int?): ArrayList<CallCounter> =
            wheel.entries.values.filterTo(ArrayList()) { it.totalCalls() >= requestVolume!! }
    }
}
