package rpc

import java.text.MessageFormat

// Names an attribute key, and also serves as a logger that keeps its lines.
class CallOptionKey(val name: String) {
    val lines = mutableListOf<String>()

    fun log(level: ChannelLogger, message: String, vararg args: Any?) {
        lines += "$level ${MessageFormat.format(message, *args)}"
    }

    override fun toString() = name

    companion object {
        @JvmField
        val REMOTE_ADDRESS = CallOptionKey("remote-addr")

        @JvmField
        val LOCAL_ADDRESS = CallOptionKey("local-addr")

        @JvmField
        val SSL_SESSION = CallOptionKey("ssl-session")

        @JvmField
        val SECURITY_LEVEL = CallOptionKey("security-level")
    }
}
