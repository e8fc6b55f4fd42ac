package storage

import org.json.JSONArray
import java.io.File

// One file per key in directory: a JSON array for lists, the plain text for a single value.
class MetadataStore(private val directory: File) {
    fun writeList(key: String, list: List<*>) = File(directory, key).writeText(JSONArray(list).toString())

    fun readList(key: String): List<Any?> = JSONArray(File(directory, key).readText()).let { a -> List(a.length()) { a.get(it) } }

    fun writeValue(key: String, value: String?) {
        if (value == null) File(directory, key).delete() else File(directory, key).writeText(value)
    }

    fun readValue(key: String): String? = File(directory, key).takeIf { it.exists() }?.readText()
}
