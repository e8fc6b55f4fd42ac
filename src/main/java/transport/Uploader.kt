package transport

import java.util.concurrent.CopyOnWriteArrayList

class Uploader {
    // (context, attempt) of every upload, in order.
    val uploads = CopyOnWriteArrayList<Pair<TransportContext, Int>>()

    fun upload(context: TransportContext, attempt: Int) {
        uploads.add(context to attempt)
    }
}
