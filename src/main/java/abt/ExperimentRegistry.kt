/*
 * Keeps the active experiments keyed by id, and has a gate that throws when the analytics backend
 * is absent.
 */
package abt

class ExperimentRegistry(private val analyticsAvailable: Boolean) {
    /**
     * LinkedHashMap keeps an id in its first-insertion slot even after it is replaced, so all()
     * returns the ids in that order.
     */
    private val active = LinkedHashMap<String, ExperimentInfo>()

    fun ensureAvailable() {
        if (!analyticsAvailable) throw ExperimentException("The analytics backend is not available.")
    }

    // An experiment replaces the active one with the same id.
    @Synchronized
    fun addAll(experiments: List<ExperimentInfo>) {
        for (experiment in experiments) active[experiment.experimentId] = experiment
    }

    @Synchronized
    fun all() = active.values.toList()
}
