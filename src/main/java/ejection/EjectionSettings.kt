package ejection

// threshold: whole percent for failure percentage, thousandths of a stdev for success rate.
class EjectionSettings(
    @JvmField val threshold: Int?,
    @JvmField val enforcementPercentage: Int?,
    @JvmField val minimumHosts: Int?,
    @JvmField val requestVolume: Int?,
)
