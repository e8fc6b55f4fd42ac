package channel

import java.net.URI

object UriParser {
    // The host is null when the authority is not host[:port].
    @JvmStatic
    fun toUri(authority: String) = URI(null, authority, null, null, null)
}
