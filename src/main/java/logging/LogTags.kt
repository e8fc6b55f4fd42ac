package logging

object LogTags {
    // Log.isLoggable rejects tags longer than 23 characters.
    fun tagFor(name: String) = "Transport.$name".take(23)
}
