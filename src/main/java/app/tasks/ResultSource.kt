/*
 * Single-method interface that supplies a result, which may be null.
 */
package app.tasks

fun interface ResultSource {
    fun result(): Any?
}
