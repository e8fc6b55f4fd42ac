package metadata

import storage.MetadataStore
import workers.CrashWorkers
import java.util.concurrent.atomic.AtomicMarkableReference

class MetadataState(val store: MetadataStore, val key: String, val workers: CrashWorkers = CrashWorkers()) {
    // The current value; the mark is set while it is not yet on disk.
    val reference = AtomicMarkableReference<String?>(null, false)
}
