/*
 * Shows a list of themes and, when the user taps one, saves it and opens the clip-count screen.
 * onCreate injects the factory, binds the layout, sets up the RecyclerView with a ThemesAdapter
 * and a touch listener, and makes the refresh button call loadThemes. The activity subscribes to
 * getThemes only after a context arrives whose access token is neither null nor "invalid". Each
 * non-empty list then resets the context with a Theme whose id is null, goes into the adapter and
 * is kept in mThemes, which the tap handler reads by position. yet_launched keeps that
 * subscription to a single one.
 */
package ath.dontthinkso.patchworkmoviefactory.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import ath.dontthinkso.patchworkmoviefactory.MyApplication;
import ath.dontthinkso.patchworkmoviefactory.R;
import ath.dontthinkso.patchworkmoviefactory.data.Theme;
import ath.dontthinkso.patchworkmoviefactory.data.adapter.ThemesAdapter;
import ath.dontthinkso.patchworkmoviefactory.data.db.AppSettings;
import ath.dontthinkso.patchworkmoviefactory.databinding.ActivityStartChooseThemeBinding;
import ath.dontthinkso.patchworkmoviefactory.injection.AppContextModule;
import ath.dontthinkso.patchworkmoviefactory.injection.DaggerRepositoryComponent;
import ath.dontthinkso.patchworkmoviefactory.injection.DatabaseModule;
import ath.dontthinkso.patchworkmoviefactory.ui.viewmodel.MyViewModel;
import ath.dontthinkso.patchworkmoviefactory.ui.viewmodel.ViewModelFactory;
import ath.dontthinkso.patchworkmoviefactory.utils.VerySimpleRecyclerViewItemTouchListener;

import java.util.List;

import javax.inject.Inject;

public class StartChooseThemeActivity extends AppCompatActivity {

    /**
     * Last non-empty list given to the adapter; a tap position is an index into this list, so it
     * must always match what the adapter shows.
     */
    private List<Theme> mThemes;

    private ActivityStartChooseThemeBinding binding;

    @Inject
    ViewModelFactory mViewModelFactory;

    private StartChooseThemeActivity self;

    /**
     * Stops a repeated context emission from adding a second observer to getThemes.
     */
    private boolean yet_launched = false;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Must run before the view model is requested below, because that request uses the
        // injected factory.
        DaggerRepositoryComponent.builder().databaseModule(new DatabaseModule(MyApplication.getAppContext()))
                .appContextModule(
                        new AppContextModule(MyApplication.getAppContext()))
                .build()
                .inject(this);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_start_choose_theme);

        self = this;

        final MyViewModel vm = ViewModelProviders.of(this, mViewModelFactory).get(MyViewModel.class);
        binding.setViewModel(vm);
        binding.setLifecycleOwner(self);

        // Set to have improved performance
        binding.activityChooseThemeRecyclerView.setHasFixedSize(true);

        // Use a linear layout manager
        binding.activityChooseThemeRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        Log.i("Choose Theme ACTY", " ");

        // initiate adapter and attach it to the recyclerview
        final ThemesAdapter adapter = new ThemesAdapter();

        binding.activityChooseThemeRecyclerView.setAdapter(adapter);

        // The touch listener reports the adapter position of the tapped row, and that position
        // selects the entry in mThemes.
        binding.activityChooseThemeRecyclerView.addOnItemTouchListener(
                new VerySimpleRecyclerViewItemTouchListener(self,
                        new VerySimpleRecyclerViewItemTouchListener.OnItemClickEventListener() {
                            @Override
                            public void onItemClick(View view, int position) {

                                // Only the id and name of the tapped theme are copied into the new
                                // Theme that is saved.
                                Integer themeId = mThemes.get(position).getId();
                                Log.i("Selected theme", " : " + themeId);

                                Theme t = new Theme(themeId);
                                t.setName(mThemes.get(position).getName());
                                // save theme into context

                                vm.saveContext(t);

                                // CLEAR_TOP together with finish takes this screen off the back
                                // stack once a theme is chosen.
                                Intent i = new Intent(self, StartChooseClipNumberActivity.class);
                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(i);
                                finish();
                            }
                        }));


        binding.btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks the view model to load themes again; the list observer below acts only on
                // lists that are neither null nor empty.
                vm.loadThemes();
            }
        });

        vm.getBusinessContext().observe(this, new Observer<AppSettings>() {
            @Override
            public void onChanged(AppSettings context) {
                // Themes are not requested while the token is missing or equal to "invalid"; a
                // later valid context can still start the loading.
                if (yet_launched || context == null || context.getAccessToken() == null || context.getAccessToken().equals("invalid"))
                    return;
                else
                    yet_launched = true;
                // load possible themes
                vm.getThemes().observe(self, new Observer<List<Theme>>() {
                    @Override
                    public void onChanged(final List<Theme> t) {
                        // A null or empty list is skipped, so the previous rows and mThemes stay
                        // as they were.
                        if (t == null || t.size() == 0)
                            return;
                        // reset editing table
                        vm.saveContext(new Theme(null));
                        // The adapter and mThemes receive the same list, so each tapped position
                        // maps to the row on screen.
                        adapter.setThemes(t);
                        mThemes = t;
                    }
                });
            }
        });



    }

}
