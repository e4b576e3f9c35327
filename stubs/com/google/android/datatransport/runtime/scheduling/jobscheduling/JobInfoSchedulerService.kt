// Stand-in for Firebase transport-runtime's JobInfoSchedulerService (not served): the job service the
// transport schedules its uploads with. `a` is the shrunk static the merged TaskRunnable touches;
// the stand-in uploads nothing and finishes each job at once.
package com.google.android.datatransport.runtime.scheduling.jobscheduling

import android.app.job.JobParameters
import android.app.job.JobService

class JobInfoSchedulerService : JobService() {
    override fun onStartJob(params: JobParameters?): Boolean = false

    override fun onStopJob(params: JobParameters?): Boolean = false

    companion object {
        @JvmField var a: Int = 0
    }
}
