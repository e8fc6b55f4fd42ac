// Stands in for Flutter's KeyEmbedderResponder.
package io.flutter.embedding.android

import android.view.KeyEvent

class KeyEmbedderResponder {
    val handled = ArrayList<Pair<KeyboardMap.KeyPair, KeyEvent>>()

    companion object {
        fun a(responder: KeyEmbedderResponder, pair: KeyboardMap.KeyPair, event: KeyEvent) {
            responder.handled += pair to event
        }
    }
}
