/*
 * Makes list snapshots: a shared empty one, or a copy of a ValueList.
 */
package collect

object Clock {
    @JvmField
    val EMPTY = ListSnapshot(emptyList())

    fun copyOf(list: ValueList) = ListSnapshot(list.toList())
}
