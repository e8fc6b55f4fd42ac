package outlier

import rpc.CallOptionKey

// kind 0 is failure percentage, anything else success rate.
class DetectionTask(@JvmField val config: DetectionConfig, @JvmField val logger: CallOptionKey, @JvmField val kind: Int) : TaskItem
