/*
 * Tests the JobService that polls a quiz's completion rate. The progress screen schedules a job
 * under the quiz id, with the token, domain and id as extras, and the tests start the service
 * through Robolectric with JobParameters built from that pending job. The server's rate rises by
 * 20 on each ask, so the counts of asks below set the expected values. The first test follows a
 * job to 100 and to its finish; the second covers a job stopped by the host, a job whose poll
 * fails, and a later job that still gets the next poll.
 */
package ath.dontthinkso.patchworkmoviefactory.utils;

import static ath.dontthinkso.patchworkmoviefactory.TestSupport.vm;
import static ath.dontthinkso.patchworkmoviefactory.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Context;
import android.os.PersistableBundle;
import android.widget.ProgressBar;

import ath.dontthinkso.patchworkmoviefactory.R;
import ath.dontthinkso.patchworkmoviefactory.TestSupport;
import ath.dontthinkso.patchworkmoviefactory.data.db.AppSettings;
import ath.dontthinkso.patchworkmoviefactory.ui.EditingInProgressActivity;
import ath.dontthinkso.patchworkmoviefactory.ui.viewmodel.MyViewModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 6: the completion job that the progress screen schedules, started as the host starts it. */
@RunWith(RobolectricTestRunner.class)
public class QuizCompletionUpdateJobServiceTest {
    private final TestSupport app = new TestSupport();

    @After
    public void close() {
        app.closeAll();
    }

    @Test
    public void theScheduledJobPollsTheServerAndFeedsTheCompletionRateUntilDone() throws Exception {
        TestSupport.store(new AppSettings(TestSupport.validToken()));
        EditingInProgressActivity progress = app.openProgress();
        ProgressBar bar = progress.findViewById(R.id.progressBar);
        waitFor("the screen's first poll", () -> bar.getProgress() == 20);

        Context context = RuntimeEnvironment.getApplication();
        AppSettings settings = TestSupport.storedSettings();
        JobInfo job = ((JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE))
                .getPendingJob(settings.getQuizId());
        assertNotNull("the screen schedules the job", job);
        assertEquals(settings.getAccessToken(), job.getExtras().getString("token"));
        assertEquals(context.getString(R.string.api_scheme_domain), job.getExtras().getString("domain"));
        // The scheduled job's id and its id extra are both the quiz id.
        assertEquals((int) settings.getQuizId(), job.getExtras().getInt("id"));

        // Three more asks bring the quiz to 80 %; then the screen goes, and the job polls alone.
        MyViewModel vm = vm(progress);
        for (int i = 0; i < 3; i++) {
            vm.getQuizCompletion(settings.getAccessToken(), settings.getQuizId(),
                    context.getString(R.string.api_scheme_domain)).execute();
        }
        app.closeAll();
        // The three asks have not changed the view model's rate, so the 100 below can come only
        // from the job.
        assertEquals(Integer.valueOf(20), vm.getCompletionRate().getValue());

        QuizCompletionUpdateJobService service = service();
        // True means the work goes on in the background; the job is not finished when 100 arrives
        // and finishes later without asking to be rescheduled.
        assertTrue(service.onStartJob(parameters(job, job.getExtras())));
        waitFor("the rate at 100", () -> Integer.valueOf(100).equals(vm.getCompletionRate().getValue()));
        assertFalse(shadowOf(service).getIsJobFinished());
        waitFor("the job finished", () -> shadowOf(service).getIsJobFinished());
        assertFalse(shadowOf(service).getIsRescheduleNeeded());
    }

    /** The job service as the host creates it. */
    private static QuizCompletionUpdateJobService service() {
        return Robolectric.buildService(QuizCompletionUpdateJobService.class).create().get();
    }

    private static JobParameters parameters(JobInfo job, PersistableBundle extras) {
        // Only the job id and the extras are filled; the other arguments are null, false or 0.
        return new JobParameters(null, null, job.getId(), extras, null, null, 0, false, false, false, null, null, null);
    }

    @Test
    public void aJobThatTheHostStopsOrWhosePollFailsEndsItsPolling() throws Exception {
        TestSupport.store(new AppSettings(TestSupport.validToken()));
        EditingInProgressActivity progress = app.openProgress();
        MyViewModel vm = vm(progress);
        waitFor("the screen's first poll", () -> Integer.valueOf(20).equals(vm.getCompletionRate().getValue()));
        Context context = RuntimeEnvironment.getApplication();
        JobInfo job = ((JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE))
                .getPendingJob(TestSupport.storedSettings().getQuizId());
        app.closeAll();

        QuizCompletionUpdateJobService stopped = service();
        JobParameters params = parameters(job, job.getExtras());
        stopped.onStartJob(params);
        waitFor("the job's first poll", () -> Integer.valueOf(40).equals(vm.getCompletionRate().getValue()));
        // Stopping it returns true, which asks the host to run the job again.
        assertTrue("a stopped job asks to run again", stopped.onStopJob(params));

        // The host's jobs share one AsyncTask thread: a poll loop that went on would hold it.
        PersistableBundle unreachable = new PersistableBundle(job.getExtras());
        unreachable.putString("domain", "http://localhost:9");
        QuizCompletionUpdateJobService failed = service();
        failed.onStartJob(parameters(job, unreachable));
        waitFor("the failed poll", () -> shadowOf(failed).getIsJobFinished());

        QuizCompletionUpdateJobService next = service();
        next.onStartJob(params);
        // The next job's poll gives 60, one step past 40, so neither the stopped job nor the
        // failed one asked the server again.
        waitFor("the next job's poll, with none in between", () -> Integer.valueOf(60).equals(vm.getCompletionRate().getValue()));
        next.onStopJob(params);
    }
}
