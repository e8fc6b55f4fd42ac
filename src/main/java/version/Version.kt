/*
 * Holds a version as major, minor and patch numbers plus a suffix string.
 */
package version

data class Version(val major: Int, val minor: Int, val patch: Int, val suffix: String)
