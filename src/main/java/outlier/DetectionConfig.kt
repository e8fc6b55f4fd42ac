package outlier

import ejection.EjectionSettings

// A null algorithm is off. Ejection times are in Ticker units.
class DetectionConfig(
    @JvmField val successRateEjection: EjectionSettings?,
    @JvmField val failurePercentageEjection: EjectionSettings?,
    @JvmField val maxEjectionPercent: Int?,
    @JvmField val baseEjectionTime: Long?,
    @JvmField val maxEjectionTime: Long?,
)
