package names

// Event names and the names the EES rules know them by, index for index.
object EventNames {
    @JvmField val KEYS = arrayOf("_cmp", "_e", "_f", "_s", "_vs")
    @JvmField val VALUES = arrayOf("campaign_details", "user_engagement", "first_open", "session_start", "screen_view")
}
