/*
 * Reports a job as finished to its JobService without asking for a reschedule.
 */
package app.util

import android.app.job.JobParameters
import android.app.job.JobService

class JobScheduler(private val service: JobService) {
    fun jobFinished(params: JobParameters?) = service.jobFinished(params, false)
}
