package timeutil

import android.os.Build

object TimeUtils {
    val version = Build.VERSION.SDK_INT
}
