package messaging

import android.content.Context
import android.os.Bundle
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import java.io.IOException

class MessengerClient private constructor(val context: Context) {
    val sent = ArrayList<Pair<Int, Bundle>>()

    // No messaging service is bound in this bundle, so every send is kept and then fails for want of one.
    @Synchronized
    fun send(what: Int, data: Bundle): Task<Bundle?> {
        sent += what to Bundle(data)
        return TaskCompletionSource<Bundle?>().also { it.setException(IOException("SERVICE_NOT_AVAILABLE")) }.task
    }

    companion object {
        private var instance: MessengerClient? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context) = instance ?: MessengerClient(context.applicationContext).also { instance = it }
    }
}
