/*
 * Holds a scheduler service and job parameters so that, when run, it reports that job as finished
 * to JobInfoSchedulerService.
 */
package unnamed;

import android.app.job.JobParameters;
import android.app.job.JobService;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

public final class JobFinishRunnable implements Runnable {
    public final JobInfoSchedulerService service;
    public final JobParameters params;

    @Override
    public void run() {
        JobService service = this.service;
        JobParameters params = this.params;
        // Passing false tells JobScheduler the job should not be rescheduled.
        service.jobFinished(params, false);
    }

    public JobFinishRunnable(JobInfoSchedulerService service, JobParameters params) {
        this.service = service;
        this.params = params;
    }
}
