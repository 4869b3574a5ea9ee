/*
 * Polls a remote service in the background for a quiz's completion percentage and stores each
 * reported value through the repository. onStartJob reads the token, domain and quiz id from the
 * job extras and starts an AsyncTask. That task enqueues one request every 15 seconds until the
 * static progress reaches 100 or the task is cancelled. Each response is handed to
 * publishProgress, so the repository write runs on the main thread. The job is reported finished,
 * without rescheduling, when the loop returns, when a request fails or when the pause is
 * interrupted; onStopJob cancels the task.
 */
package ath.dontthinkso.patchworkmoviefactory.utils;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.AsyncTask;
import android.os.PersistableBundle;
import android.util.Log;

import ath.dontthinkso.patchworkmoviefactory.MyApplication;
import ath.dontthinkso.patchworkmoviefactory.data.Quiz;
import ath.dontthinkso.patchworkmoviefactory.data.repository.AppRepository;
import ath.dontthinkso.patchworkmoviefactory.injection.AppContextModule;
import ath.dontthinkso.patchworkmoviefactory.injection.DaggerRepositoryComponent;
import ath.dontthinkso.patchworkmoviefactory.injection.DatabaseModule;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuizCompletionUpdateJobService extends JobService {
    /**
     * Filled by the Dagger component built in the constructor, then passed to the task when the
     * job starts.
     */
    @Inject public AppRepository repository;
    /**
     * Static so the network callback and the task can both reach the current job's parameters for
     * jobFinished; each new start overwrites it.
     */
    private static JobParameters mParams;
    /**
     * Static and shared across tasks; written in the network callback and read by the polling
     * loop, which stops once it reaches 100 or the task is cancelled.
     */
    private static int progress;
    private GetQuizCompletionAsyncTask task;

    /**
     * Injection runs in the constructor, with the application context given to both the database
     * and context modules.
     */
    public QuizCompletionUpdateJobService() {
        DaggerRepositoryComponent.builder()
                .databaseModule(new DatabaseModule(MyApplication.getAppContext()))
                .appContextModule(new AppContextModule(MyApplication.getAppContext()))
                .build().inject(this);
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        PersistableBundle bundle = params.getExtras();
        // The scheduler must supply the "token", "domain" and "id" extras; a missing id reads as
        // 0.
        String api_access_token = bundle.getString("token");
        String api_scheme_domain = bundle.getString("domain");
        mParams = params;
        int id = bundle.getInt("id");
        task = new GetQuizCompletionAsyncTask(api_access_token, id, repository, api_scheme_domain);
        task.execute();

        // True tells the system the work continues on another thread, so the job stays active
        // until jobFinished is called.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // The task stops polling now; true asks the system to run the job again later.
        task.cancel(true);
        return true;
    }

    private class GetQuizCompletionAsyncTask extends AsyncTask<Void, Integer, Integer> {
        private AppRepository repository;
        private int id;
        private String token;
        private String api_scheme_domain;

        GetQuizCompletionAsyncTask(String token, int id, AppRepository repository, String api_scheme_domain) {
            this.id = id;
            this.token = token;
            this.repository = repository;
            this.api_scheme_domain = api_scheme_domain;
        }

        @Override
        protected Integer doInBackground(Void... params) {
            do {
                try {
                    // A new call is built on every pass, because a Retrofit call can be enqueued
                    // only once.
                    Call<Quiz> call = repository.getQuizCompletion(token, this.id, api_scheme_domain);
                    call.enqueue(new Callback<Quiz>() {
                        @Override
                        public void onResponse(Call<Quiz> call, Response<Quiz> response) {
                            // An error status has no body; the next poll asks again.
                            if (response.body() == null) return;
                            progress = response.body().getCompletion();
                            publishProgress(progress);
                        }

                        @Override
                        public void onFailure(Call<Quiz> call, Throwable t) {
                            Log.d("DBG", t.getLocalizedMessage());
                            // False means the failed job is not rescheduled. The loop ends
                            // after its current pause.
                            jobFinished(mParams, false);
                            cancel(false);
                        }
                    });
                    Thread.sleep(15000);  // wait 15 sec between polls
                } catch (InterruptedException e) {
                    Log.d("DBG", e.getLocalizedMessage());
                    jobFinished(mParams, false);
                }
            } while (progress < 100 && !isCancelled());

            return progress;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            // Runs on the main thread once for each response that has a body, with the completion
            // it carried.
            repository.setQuizCompletionRate(values[0]);
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            // Reached only when the loop ends without cancellation; a cancelled AsyncTask calls
            // onCancelled instead of this method.
            jobFinished(mParams, false);
        }
    }
}
