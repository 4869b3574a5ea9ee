/*
 * Shows the confirmation step before a quiz is produced. Once the observed settings carry an edt
 * id, it builds a summary from the quiz theme and clip count and arms the confirm button. A click
 * asks the view model to create the quiz for that id. When the returned quiz has an id, the view
 * model saves it as context and the screen is replaced by the editing progress screen. The
 * yet_launched flag keeps this setup to one run, even though the settings observer fires again on
 * every change.
 */
package ath.dontthinkso.patchworkmoviefactory.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import ath.dontthinkso.patchworkmoviefactory.MyApplication;
import ath.dontthinkso.patchworkmoviefactory.R;
import ath.dontthinkso.patchworkmoviefactory.data.Quiz;
import ath.dontthinkso.patchworkmoviefactory.data.db.AppSettings;
import ath.dontthinkso.patchworkmoviefactory.databinding.ActivityConfirmQuizProductionBinding;
import ath.dontthinkso.patchworkmoviefactory.injection.AppContextModule;
import ath.dontthinkso.patchworkmoviefactory.injection.DaggerRepositoryComponent;
import ath.dontthinkso.patchworkmoviefactory.injection.DatabaseModule;
import ath.dontthinkso.patchworkmoviefactory.ui.viewmodel.MyViewModel;
import ath.dontthinkso.patchworkmoviefactory.ui.viewmodel.ViewModelFactory;

import javax.inject.Inject;

public class ConfirmQuizProductionActivity extends AppCompatActivity {

    private ActivityConfirmQuizProductionBinding binding;
                    /**
                     * Set by the inject call at the start of onCreate; it must be filled before
                     * ViewModelProviders.of uses it, so the injection has to stay ahead of the
                     * view model lookup.
                     */
                    @Inject ViewModelFactory mViewModelFactory;
    /**
     * Keeps the activity reachable from the anonymous listeners, where this refers to the listener
     * itself.
     */
    private ConfirmQuizProductionActivity self;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // prepare viewModel through dependency injection
        DaggerRepositoryComponent.builder()
            .databaseModule(new DatabaseModule(MyApplication.getAppContext()))
            .appContextModule(new AppContextModule(MyApplication.getAppContext()))
            .build()
            .inject(this);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_confirm_quiz_production);
        self = this;
        MyViewModel vm = ViewModelProviders.of(this, mViewModelFactory).get(MyViewModel.class);
        binding.setViewModel(vm);
        // Setting the lifecycle owner lets LiveData expressions in the layout refresh as the view
        // model values change.
        binding.setLifecycleOwner(this);

        binding.btnQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {finish();}
        });

        /* ceci est exécuté à la création et à chaque changemnt de l'item observé */
        vm.getBusinessContext().observe(this, new Observer<AppSettings>() {
            @Override
            public void onChanged(@Nullable final AppSettings settings) {
                // Emissions without an edt id cannot start production, so they are skipped and the
                // flag stays false until complete settings arrive.
                if (yet_launched || settings == null || settings.getEdtId() == null) return;
                yet_launched = true;

                /* partie d'initialisation */
                String contrat = getResources().getString(R.string.launch_confirm_text,
                    settings.getQuizTheme(),
                    settings.getQuizClipsNumber());

                binding.tvDetails.setText(contrat);

                binding.button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view)
                    {
                        /* appelle l'api pour créér le quiz et met à jour la base de données avec l'idQuiz */
                        vm.createQuiz(settings.getEdtId()).observe(self, new Observer<Quiz>() {
                            @Override
                            public void onChanged(@Nullable Quiz quiz) {
                                // A result without an id is not usable as context, so the screen
                                // waits for a later emission instead of moving on.
                                if ((quiz == null) || (quiz.getId() == null)) return;

                                vm.saveContext(quiz);

                                Intent intent = new Intent(self, EditingInProgressActivity.class);
                                // CLEAR_TOP drops activities stacked above an existing progress
                                // screen instead of piling a second one on top.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                finish(); // we don't want to come back here afterwards
                            }
                        });
                    }
                });
            }
        });
    }


    /**
     * Becomes true on the first complete settings emission and is never reset, so later changes
     * neither rewrite the summary nor re-register the click listener.
     */
    private boolean yet_launched = false;

}
