/*
 * Contract for opening a file as data, closing that data, and naming its class.
 */
package app.util

import java.io.File

interface LoaderRegistry {
    fun openFile(file: File): Any
    fun closeData(data: Any?)
    fun getDataClass(): Class<*>
}
