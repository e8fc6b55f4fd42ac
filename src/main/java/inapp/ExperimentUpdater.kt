/*
 * Holds the experiment registry it was constructed with.
 */
package inapp

import abt.ExperimentRegistry

class ExperimentUpdater(val registry: ExperimentRegistry)
