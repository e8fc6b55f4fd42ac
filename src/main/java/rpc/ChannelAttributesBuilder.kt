/*
 * Copies base, applies chained sets, and each build call returns a fresh copy.
 */
package rpc

class ChannelAttributesBuilder(base: Map<CallOptionKey, Any?>) {
    private val entries = LinkedHashMap(base)

    fun set(key: CallOptionKey, value: Any?) = apply { entries[key] = value }

    fun build(): Map<CallOptionKey, Any?> = LinkedHashMap(entries)
}
