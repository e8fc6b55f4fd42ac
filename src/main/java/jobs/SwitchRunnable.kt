package jobs

import metadata.MetadataState

class SwitchRunnable(val target: Any?, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // The pending crash metadata write: take the value and clear the mark under the lock,
            // then write it outside the lock.
            24 -> {
                val metadata = target as MetadataState
                val reference = metadata.reference
                val value = synchronized(reference) {
                    if (!reference.isMarked) return
                    reference.reference.also { reference.set(it, false) }
                }
                metadata.store.writeValue(metadata.key, value)
            }
        }
    }
}
