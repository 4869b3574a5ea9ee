/*
 * Lets the user choose how many clips a new editing table should have, from 2 up to the seek bar's
 * maximum, then creates that table and opens the quiz confirmation screen. onCreate injects the
 * view-model factory, binds the layout and wires the seek bar and the decrease and increase
 * buttons; each of these clamps the value and refreshes the caption through setProgressCaption.
 * onStart waits for a business context that carries a theme id, and only then gives button2 a
 * click handler. A click creates an editing table from the current progress and that theme id,
 * saves it through the view model and moves to the next activity. The yet_launched flag keeps the
 * click handler from being installed again when the context is emitted again.
 */
package ath.dontthinkso.patchworkmoviefactory.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import ath.dontthinkso.patchworkmoviefactory.MyApplication;
import ath.dontthinkso.patchworkmoviefactory.R;
import ath.dontthinkso.patchworkmoviefactory.data.EditingTable;
import ath.dontthinkso.patchworkmoviefactory.data.db.AppSettings;
import ath.dontthinkso.patchworkmoviefactory.databinding.ActivityStartChooseClipNumberBinding;
import ath.dontthinkso.patchworkmoviefactory.injection.AppContextModule;
import ath.dontthinkso.patchworkmoviefactory.injection.DaggerRepositoryComponent;
import ath.dontthinkso.patchworkmoviefactory.injection.DatabaseModule;
import ath.dontthinkso.patchworkmoviefactory.ui.viewmodel.MyViewModel;
import ath.dontthinkso.patchworkmoviefactory.ui.viewmodel.ViewModelFactory;

import javax.inject.Inject;

public class StartChooseClipNumberActivity extends AppCompatActivity{

    /**
     * Lowest clip count accepted; the seek bar listener and decreaseProgress raise any smaller
     * value to this one.
     */
    private final int MIN_CLIPS_NUMBER = 2;
    private SeekBar seekBar;

    private TextView textView;
    private Button buttonDecrease;
    private Button buttonIncrease;
    private Button button2;

    /**
     * Set by the first usable context emission, so that later emissions return early instead of
     * replacing the button2 handler.
     */
    private boolean yet_launched = false;

    /**
     * Step applied by each press of the increase or decrease button.
     */
    private static int DELTA_VALUE = 1;

    // Tag cho log
    private static final String LOGTAG = "SeekBarDemo";

    private ActivityStartChooseClipNumberBinding binding;

    @Inject
    ViewModelFactory mViewModelFactory;

    private MyViewModel vm;

    /**
     * Lets the anonymous listeners below reach the activity, since `this` inside them is the
     * listener.
     */
    private StartChooseClipNumberActivity self;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Must run before the view model is requested, because mViewModelFactory stays null until
        // inject assigns it.
        DaggerRepositoryComponent.builder().databaseModule(
                new DatabaseModule(MyApplication.getAppContext())).appContextModule(
                new AppContextModule(MyApplication.getAppContext())).build().inject(this);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_start_choose_clip_number);

        self = this;

        vm = ViewModelProviders.of(this, mViewModelFactory).get(MyViewModel.class);
        binding.setViewModel(vm);
        // Without a lifecycle owner, LiveData bound in the layout would not update the views.
        binding.setLifecycleOwner(self);

        seekBar = binding.seekBar;
        textView = binding.textView;
        buttonDecrease = binding.buttonDecrease;
        buttonIncrease = binding.buttonIncrease;
        button2 = binding.button2;

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Khi giá trị của progress thay đổi.
            @Override
            public void onProgressChanged(SeekBar seekBar,
                                          int progress, boolean fromUser) {
                // A drag to 0 or 1 is raised to 2, and setProgress then moves the thumb to match
                // the caption.
                if(progress < MIN_CLIPS_NUMBER) progress = MIN_CLIPS_NUMBER;
                setProgressCaption(textView, progress, seekBar);
                seekBar.setProgress(progress);

            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Bắt sự kiện khi click Button Decrease (Giảm).
        buttonDecrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                decreaseProgress();
            }
        });
        // Bắt sự kiện khi click Button Increase (Tăng).
        buttonIncrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                increaseProgress();
            }
        });
    }

    /**
     * Fills the clip_number_selected string with the current value and the maximum, for example 5
     * and 10.
     */
    private void setProgressCaption(TextView textView, int progress, SeekBar seekBar)  {
        textView.setText(getResources().getString(R.string.clip_number_selected,
                progress, seekBar.getMax()));
    }

    private void decreaseProgress()  {
        // progress = Progress hiện tại - delta
        int progress = seekBar.getProgress() - DELTA_VALUE;
        // For example, progress 2 minus 1 gives 1, which is below the minimum, so the value stays
        // at 2.
        if(progress < MIN_CLIPS_NUMBER) {
            seekBar.setProgress(MIN_CLIPS_NUMBER);
        }
        else  {
            seekBar.setProgress(progress);
        }
        // Reads the value back from the seek bar, so the caption shows what the bar actually
        // holds.
        setProgressCaption(textView, seekBar.getProgress(), seekBar);
    }
    // Tăng giá trị cho progress (deltal)
    private void increaseProgress()  {
        // progress = Progress hiện tại + delta
        int progress = seekBar.getProgress() + DELTA_VALUE;
        // Going past the maximum wraps to the minimum: with a maximum of 10, pressing increase at
        // 10 gives 2.
        if(progress > seekBar.getMax())  {
            seekBar.setProgress(MIN_CLIPS_NUMBER);
        }
        else {
            seekBar.setProgress(progress);
        }
        setProgressCaption(textView, seekBar.getProgress(), seekBar);
    }

    // save nb clips into context and pass to request edition activity
    @Override
    protected void onStart() {
        super.onStart();

        // Shows the caption for the starting progress before the user changes anything.
        setProgressCaption(textView, seekBar.getProgress(), seekBar);

        // Until a context with a non-null theme id arrives, button2 has no click handler, so
        // pressing it does nothing.
        vm.getBusinessContext().observe(this, new Observer<AppSettings>() {
            @Override
            public void onChanged(final AppSettings context) {
                if (yet_launched || context == null || context.getThemeId() == null)
                    return;
                else
                    yet_launched = true;

                self.button2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Integer nbClips = self.seekBar.getProgress();
                        // A value below 1 is raised to 1; the seek bar clamps usually keep the
                        // progress at 2 or more.
                        if (nbClips < 1)
                            nbClips = 1;

                        // The observer ignores emissions that have no table or no id, so the
                        // screen only moves on once the table has an id.
                        vm.createEditingTable(nbClips, context.getThemeId()).observe(self, new Observer<EditingTable>() {
                            @Override
                            public void onChanged(EditingTable editingTable) {
                                if (editingTable == null || editingTable.getId() == null)
                                    return;

                                Log.d("MyA2", "nb clips : "+editingTable.getClipNumber());
                                // Saves the table through the view model before leaving; CLEAR_TOP
                                // and finish then take this screen off the back stack.
                                vm.saveContext(editingTable);

                                Intent i = new Intent(self, ConfirmQuizProductionActivity.class);
                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(i);
                                finish();
                            }
                        });
                    }
                });
            }
        });
    }
}
