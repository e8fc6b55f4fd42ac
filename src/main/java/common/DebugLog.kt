package common

import java.util.logging.Logger

// java.util.logging, so it also works where android.util.Log is unavailable.
object DebugLog {
    private val logger = Logger.getLogger("common.DebugLog")

    fun log(message: String) = logger.fine(message)
}
