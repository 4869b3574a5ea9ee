/*
 * Tracks quiz production progress and moves on to the download screen when it reaches 100 percent.
 * After the first settings carrying a quiz id arrive, a Handler polls the completion endpoint
 * through the view model every 15 seconds and pushes each result into the view model's completion
 * rate. A JobScheduler job is scheduled with the same token, domain and id. The completion
 * LiveData drives the progress bar and label, and at 100 the polling stops and the done screen is
 * opened. onDestroy removes pending polls so the loop ends with the screen.
 */
package ath.dontthinkso.patchworkmoviefactory.ui;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import ath.dontthinkso.patchworkmoviefactory.MyApplication;
import ath.dontthinkso.patchworkmoviefactory.R;
import ath.dontthinkso.patchworkmoviefactory.data.Quiz;
import ath.dontthinkso.patchworkmoviefactory.data.db.AppSettings;
import ath.dontthinkso.patchworkmoviefactory.databinding.ActivityEditingBinding;
import ath.dontthinkso.patchworkmoviefactory.injection.AppContextModule;
import ath.dontthinkso.patchworkmoviefactory.injection.DaggerRepositoryComponent;
import ath.dontthinkso.patchworkmoviefactory.injection.DatabaseModule;
import ath.dontthinkso.patchworkmoviefactory.ui.viewmodel.MyViewModel;
import ath.dontthinkso.patchworkmoviefactory.ui.viewmodel.ViewModelFactory;
import ath.dontthinkso.patchworkmoviefactory.utils.QuizCompletionUpdateJobService;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditingInProgressActivity extends AppCompatActivity {

    private ActivityEditingBinding binding;
                            @Inject ViewModelFactory mViewModelFactory;
    private EditingInProgressActivity self;
    /**
     * Held so scheduling uses the system service fetched inside the settings observer.
     */
    private JobScheduler jobScheduler;
    private MyViewModel vm;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // prepare viewModel through dependency injection
        DaggerRepositoryComponent.builder()
            .databaseModule(new DatabaseModule(MyApplication.getAppContext()))
            .appContextModule(new AppContextModule(MyApplication.getAppContext()))
            .build()
            .inject(this);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_editing);
        self = this;
        vm = ViewModelProviders.of(this, mViewModelFactory).get(MyViewModel.class);
        binding.setViewModel(vm);
        binding.setLifecycleOwner(this);

        /* ceci est exécuté à la création et à chaque changemnt de l'item observé */
        vm.getBusinessContext().observe(this, new Observer<AppSettings>() {
            @Override
            public void onChanged(@Nullable final AppSettings settings) {
                // Skipping incomplete settings means polling only starts once a quiz id exists;
                // the flag then blocks a second polling loop on later emissions.
                if (yet_launched || settings == null || settings.getQuizId() == null) return;
                yet_launched = true;

                self.settings = settings;
                token = settings.getAccessToken();
                quizId = settings.getQuizId();
                String domainName = MyViewModel.getParams().getApiSchemeDomain();
                // Created inside the observer, which runs on the main thread, so posted runnables
                // run on the main looper.
                handler = new Handler();

                runnableCode = new Runnable() {
                    @Override
                    public void run() {
                        // Each poll is asynchronous; a response with a body updates the shared
                        // completion rate, while failures leave the last value in place.
                        vm.getQuizCompletion(token, quizId, domainName).enqueue(new Callback<Quiz>() {
                            @Override
                            public void onResponse(Call<Quiz> call, Response<Quiz> response) {
                                if (response.body() != null) {
                                    vm.setCompletionRate(response.body().getCompletion());
                                }
                            }

                            @Override
                            public void onFailure(Call<Quiz> call, Throwable t) {
                                // TODO: something and/or alert fallback
                            }
                        });
                        // Reschedules itself 15000 ms later whatever the outcome of the request,
                        // so polling only stops through removeCallbacks.
                        handler.postDelayed(this, 15000);
                    }
                };

                // First poll runs right away instead of waiting 15 seconds.
                handler.post(runnableCode);

                // The background job polls as well and feeds the same completion rate.
                PersistableBundle extras = new PersistableBundle();
                extras.putString("token", token);
                extras.putString("domain", domainName);
                extras.putInt("id", quizId);
                jobScheduler = (JobScheduler) getSystemService(JOB_SCHEDULER_SERVICE);
                // The job id is the quiz id, so scheduling again for the same quiz replaces the
                // pending job instead of adding another.
                jobScheduler.schedule(new JobInfo.Builder(quizId,
                        new ComponentName(self, QuizCompletionUpdateJobService.class))
                        .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                        .setExtras(extras)
                        .build());

                // Observed only once, because the surrounding setup runs a single time.
                vm.getCompletionRate().observe(self, new Observer<Integer>() {
                    @Override
                    public void onChanged(@Nullable Integer completionRate) {
                        binding.progressBar.setProgress(completionRate);
                        binding.tvProgress.setText(completionRate.toString() + " %");

                        // For example, a response of 100 stops the handler loop, opens the done
                        // screen and closes this one, so the transition happens only once.
                        if (completionRate == 100) {
                            //* stop updating */
                            handler.removeCallbacks(runnableCode);
                            Intent intent = new Intent(self, EditingDoneActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish(); // we don't want to come back here afterwards
                        }
                    }
                });


            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The handler exists only if settings with a quiz id arrived, so the check avoids touching
        // an unset field.
        if (handler != null) {
            handler.removeCallbacks(runnableCode);
        }
    }

    /**
     * Fields below are filled once in the settings observer and read by the polling runnable and
     * onDestroy.
     */
    private boolean yet_launched = false;
    private AppSettings settings;
    private String token;
    private int quizId;
    private Handler handler;
    private Runnable runnableCode;
}
