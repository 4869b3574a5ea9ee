/*
 * Entry screen that picks which step of the quiz flow to open. On each settings emission the view
 * model is first asked to fetch a new token when needed; the token test then runs once. The button
 * reads the view model's next activity value and opens the matching screen, with clear-top,
 * closing this one. The yet_launched flag limits the token test to a single run.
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
import ath.dontthinkso.patchworkmoviefactory.data.db.AppSettings;
import ath.dontthinkso.patchworkmoviefactory.databinding.ActivityMainBinding;
import ath.dontthinkso.patchworkmoviefactory.injection.AppContextModule;
import ath.dontthinkso.patchworkmoviefactory.injection.DaggerRepositoryComponent;
import ath.dontthinkso.patchworkmoviefactory.injection.DatabaseModule;
import ath.dontthinkso.patchworkmoviefactory.ui.viewmodel.MyViewModel;
import ath.dontthinkso.patchworkmoviefactory.ui.viewmodel.ViewModelFactory;

import javax.inject.Inject;

public class MainActivity extends AppCompatActivity {

    private ActivityMainBinding binding;
    @Inject ViewModelFactory mViewModelFactory; // used by onCreate()
    private MainActivity self;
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

        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        self = this;
        vm = ViewModelProviders.of(this, mViewModelFactory).get(MyViewModel.class);
        binding.setViewModel(vm);
        binding.setLifecycleOwner(this);

        binding.activityMainGetTokenBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                /* go to the right activity for the current state */
                Intent intent;
                // Maps the state string to a screen: start and any unknown value go to theme
                // choice, confirm to confirmation, inprogress to the progress screen.
                switch (vm.getNextActivity().getValue()) {
                    case "start":
                        intent = new Intent(self, StartChooseThemeActivity.class);
                        break;
                    case "confirm":
                        intent = new Intent(self, ConfirmQuizProductionActivity.class);
                        break;
                    case "inprogress":
                        intent = new Intent(self, EditingInProgressActivity.class);
                        break;
                    // Unrecognised states fall back to the first step, so the button always opens
                    // a screen.
                    default:
                        intent = new Intent(self, StartChooseThemeActivity.class);
                }
                // CLEAR_TOP reuses an existing instance of the target lower in the stack instead
                // of stacking a duplicate.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish(); // we don't want to come back here afterwards
            }
        });


        /* ceci est exécuté à la création et à chaque changemnt de l'item observé */
        vm.getBusinessContext().observe(this, new Observer<AppSettings>() {
            @Override
            public void onChanged(@Nullable final AppSettings settings) {
                // When this returns true the emission is ignored, and a later emission reaches the
                // token test.
                if (vm.fetchNewTokenOnNull()) return; // if null, try to fetch new token
                if (yet_launched) return;
                yet_launched = true;

                // Runs only on the first emission that passes the token check.
                vm.testToken();
            }
        });
    }

    /**
     * Set once the token test has started; never cleared.
     */
    private boolean yet_launched = false;

}
