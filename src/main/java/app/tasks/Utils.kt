package app.tasks

import android.os.Build

object Utils {
    val version = Build.VERSION.SDK_INT
}
