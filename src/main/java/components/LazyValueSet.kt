package components

import inject.ValueProvider

class LazyValueSet {
    @Volatile
    var values: MutableSet<Any?>? = null
    val providers: MutableSet<Any?> = HashSet()

    // The first call resolves the queued providers; later providers are resolved as they are added.
    @Synchronized
    fun get(): Set<Any?> = values ?: providers.mapTo(HashSet()) { (it as ValueProvider).get() }.also {
        values = it
        providers.clear()
    }
}
