package common

class StateWriter {
    // The value last written, with its flag.
    @Volatile
    var current: Pair<String, Boolean>? = null
        private set

    fun write(value: String, flag: Boolean) {
        current = value to flag
    }
}
