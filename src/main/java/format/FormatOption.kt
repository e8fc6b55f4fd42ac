/*
 * Option type with one shared DEFAULT instance; it carries no settings.
 */
package format

class FormatOption {
    companion object {
        @JvmField val DEFAULT = FormatOption()
    }
}
