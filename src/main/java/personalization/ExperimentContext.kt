package personalization

import storage.StorageProvider

class ExperimentContext(provider: StorageProvider) {
    val storage = Storage(provider)

    class Storage(val provider: StorageProvider) {
        // Key to the last choiceId logged for it.
        val assignments = HashMap<String, String>()
    }
}
