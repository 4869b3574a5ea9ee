/*
 * Tests the launcher's sign-in step under Robolectric: each test stores settings, launches
 * MainActivity from the manifest's launch intent, and waits for the view model to pick the next
 * screen ("start" or "inprogress"). The assertions then check the token that the view model holds
 * and the one that is stored. A 32-character lowercase hex string marks a token issued by the
 * server. The last two tests check how the view model is shared: one instance across screens while
 * any of them is alive, a new one after all have closed, and a factory that never hands out a
 * cleared instance.
 */
package ath.dontthinkso.patchworkmoviefactory.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import ath.dontthinkso.patchworkmoviefactory.R;
import ath.dontthinkso.patchworkmoviefactory.TestSupport;
import ath.dontthinkso.patchworkmoviefactory.data.db.AppSettings;
import ath.dontthinkso.patchworkmoviefactory.databinding.ActivityMainBinding;
import ath.dontthinkso.patchworkmoviefactory.injection.DaggerRepositoryComponent;
import ath.dontthinkso.patchworkmoviefactory.injection.DatabaseModule;
import ath.dontthinkso.patchworkmoviefactory.ui.viewmodel.MyViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 1: start and sign in, from the launcher activity against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final TestSupport app = new TestSupport();

    @Before
    public void freshSettings() throws Exception {
        // Settings with no token, so the launch must fetch one.
        TestSupport.store(new AppSettings());
    }

    @After
    public void close() {
        app.closeAll();
    }

    /** Starts the manifest's launcher activity and waits until it knows the next screen. */
    private MainActivity launch() {
        // Going through the package manager checks that the manifest declares a launcher activity,
        // and passes that intent to the started screen.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull("the manifest names a launcher activity", launcher);
        MainActivity main = app.start(MainActivity.class, launcher);
        MyViewModel vm = TestSupport.vm(main);
        // Choosing the next screen waits on the network, so the test polls until the LiveData is
        // set.
        TestSupport.waitFor("the next screen", () -> vm.getNextActivity().getValue() != null);
        return main;
    }

    /**
     * Reads the persisted settings rather than the view model's copy.
     */
    private static String storedToken() throws Exception {
        return TestSupport.storedSettings().getAccessToken();
    }

    @Test
    public void withoutTokenFetchesAndStoresOneThenOpensTheThemeChoice() throws Exception {
        MainActivity main = launch();
        Button button = main.findViewById(R.id.activity_main_get_token_btn);
        assertEquals(main.getString(R.string.start), button.getText().toString());
        // Shows that the button belongs to a layout inflated through data binding as
        // ActivityMainBinding.
        assertTrue(DataBindingUtil.findBinding(button) instanceof ActivityMainBinding);
        String token = TestSupport.vm(main).getBusinessContext().getValue().getAccessToken();
        assertTrue("a server token, not " + token, token.matches("[0-9a-f]{32}"));
        // The view model holds the token before it is persisted, so the stored copy is polled for.
        TestSupport.waitForStored("the token stored", stored -> token.equals(stored.getAccessToken()));

        button.performClick();
        // The click must start the theme screen, and the launcher finishes itself.
        app.startNext(main, StartChooseThemeActivity.class);
        assertTrue(main.isFinishing());
    }

    @Test
    public void storedValidTokenIsKeptAndAStoredQuizResumesItsProgress() throws Exception {
        String token = TestSupport.validToken();
        AppSettings settings = new AppSettings(token);
        TestSupport.store(settings);
        MainActivity main = launch();
        assertEquals("start", TestSupport.vm(main).getNextActivity().getValue());
        assertEquals(token, storedToken());
        // Closing every screen drops the shared view model, so the next launch reads the settings
        // again with the quiz id added.
        app.closeAll();

        // With a quiz id stored, the same button leads to the progress screen instead of the theme
        // choice.
        settings.setQuizId(7);
        TestSupport.store(settings);
        main = launch();
        main.findViewById(R.id.activity_main_get_token_btn).performClick();
        app.startNext(main, EditingInProgressActivity.class);
        assertEquals(token, storedToken());
    }

    @Test
    public void refusedTokenIsReplacedByANewOne() throws Exception {
        // A token that the server does not know, so the launch must replace it.
        TestSupport.store(new AppSettings("unknown-token"));
        MainActivity main = launch();
        assertEquals("start", TestSupport.vm(main).getNextActivity().getValue());
        String token = TestSupport.vm(main).getBusinessContext().getValue().getAccessToken();
        assertNotEquals("unknown-token", token);
        assertTrue(token.matches("[0-9a-f]{32}"));
    }

    @Test
    public void refusedTokenDuringAQuizKeepsTheQuizAndResumesItsProgress() throws Exception {
        AppSettings settings = new AppSettings("unknown-token");
        settings.setThemeId(1);
        settings.setQuizId(7);
        TestSupport.store(settings);
        MainActivity main = launch();
        MyViewModel vm = TestSupport.vm(main);
        assertEquals("inprogress", vm.getNextActivity().getValue());
        String token = vm.getBusinessContext().getValue().getAccessToken();
        assertTrue(token.matches("[0-9a-f]{32}"));
        // The new token is stored without losing the stored quiz id 7 and theme id 1.
        TestSupport.waitForStored("the new token stored beside the quiz", stored -> token.equals(stored.getAccessToken())
                && Integer.valueOf(7).equals(stored.getQuizId()) && Integer.valueOf(1).equals(stored.getThemeId()));
    }

    @Test
    public void theScreensShareOneViewModelUntilTheLastOneCloses() {
        // Built directly so the test drives its lifecycle and can destroy it below while the theme
        // screen stays alive.
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        MyViewModel shared = TestSupport.vm(first.get());
        TestSupport.waitFor("the next screen", () -> shared.getNextActivity().getValue() != null);
        first.get().findViewById(R.id.activity_main_get_token_btn).performClick();
        StartChooseThemeActivity themes = app.startNext(first.get(), StartChooseThemeActivity.class);
        first.pause().stop().destroy();
        assertSame(shared, TestSupport.vm(themes));
        // A fresh launch while the theme screen lives gets the same instance; once closeAll ends
        // every screen, a launch gets a new one.
        assertSame("the theme screen still holds it", shared, TestSupport.vm(launch()));

        app.closeAll();
        assertNotSame(shared, TestSupport.vm(launch()));
    }

    @Test
    public void aViewModelClearedWithOneScreenIsNotHandedToTheNext() {
        // Built without a lifecycle and injected through Dagger only to reach its view model
        // factory.
        MainActivity screen = new MainActivity();
        DaggerRepositoryComponent.builder().databaseModule(new DatabaseModule(RuntimeEnvironment.getApplication()))
                .build().inject(screen);
        ViewModelStore store = new ViewModelStore();
        // The first store is cleared before a second store asks the same factory, which must then
        // create a new instance rather than return the cleared one.
        MyViewModel cleared = new ViewModelProvider(store, screen.mViewModelFactory).get(MyViewModel.class);
        store.clear();
        ViewModelStore next = new ViewModelStore();
        assertNotSame(cleared, new ViewModelProvider(next, screen.mViewModelFactory).get(MyViewModel.class));
        next.clear();
    }
}
