// Stands in for Flutter's KeyboardMap.
package io.flutter.embedding.android

class KeyboardMap {
    class KeyPair
}
