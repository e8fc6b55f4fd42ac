/*
 * Exposes its JobScheduler as a Java field.
 */
package job

import app.util.JobScheduler

class JobRunner(@JvmField val scheduler: JobScheduler)
