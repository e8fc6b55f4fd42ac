package experimentconfig

import java.util.regex.Pattern

object ExperimentPatterns {
    // Config values read as true.
    val pattern: Pattern = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE)
}
