/*
 * Delivers a string, possibly null, to a receiver inside a Bundle under key "r".
 */
package app.util

import android.os.Bundle
import com.google.android.gms.internal.measurement.zzdo

class MeasurementUtils {
    fun returnString(value: String?, receiver: zzdo) = receiver.zzb(Bundle().apply { putString("r", value) })
}
