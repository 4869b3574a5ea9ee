package ath.dontthinkso.patchworkmoviefactory;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import ath.dontthinkso.patchworkmoviefactory.data.db.AppDatabase;
import ath.dontthinkso.patchworkmoviefactory.data.db.AppSettings;
import ath.dontthinkso.patchworkmoviefactory.data.db.AppSettingsDao;
import ath.dontthinkso.patchworkmoviefactory.ui.ConfirmQuizProductionActivity;
import ath.dontthinkso.patchworkmoviefactory.ui.EditingInProgressActivity;
import ath.dontthinkso.patchworkmoviefactory.ui.MainActivity;
import ath.dontthinkso.patchworkmoviefactory.ui.StartChooseClipNumberActivity;
import ath.dontthinkso.patchworkmoviefactory.ui.StartChooseThemeActivity;
import ath.dontthinkso.patchworkmoviefactory.ui.viewmodel.MyViewModel;
import ath.dontthinkso.patchworkmoviefactory.utils.RetrieveTokenTask;

import java.io.IOException;
import java.net.Socket;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs the app's screens under Robolectric against the server stand-in (stubs/server), which the
 * build starts on the port of res/values/api_params.xml.
 */
public final class TestSupport {
    private static final ExecutorService DATABASE_THREAD = Executors.newSingleThreadExecutor();
    private static boolean serverUp;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    /** Lets the main looper run, as a device's would, until the condition holds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            pause();
        }
        fail("timed out waiting for " + what);
    }

    private static void pause() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs database work off the main thread, as Room requires, and waits for it. */
    public static <T> T offMainThread(Callable<T> work) throws Exception {
        return DATABASE_THREAD.submit(work).get();
    }

    public static AppSettingsDao dao() {
        return AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).appSettingsDao();
    }

    public static AppSettings storedSettings() throws Exception {
        return offMainThread(() -> dao().getWholeContext().blockingGet());
    }

    /** Waits until the stored settings, which the app writes in the background, match. */
    public static void waitForStored(String what, Predicate<AppSettings> condition) {
        waitFor(what, () -> {
            try {
                return condition.test(storedSettings());
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    public static void store(AppSettings settings) throws Exception {
        offMainThread(() -> {
            dao().updateWholeContext(settings);
            return null;
        });
    }

    /** A token that the server accepts, asked for with the app's own client and settings. */
    public static String validToken() {
        awaitServer();
        Context context = RuntimeEnvironment.getApplication();
        return RetrieveTokenTask.getToken(context.getString(R.string.api_scheme_domain),
                context.getString(R.string.api_client_id), context.getString(R.string.api_client_secret));
    }

    /** The build starts the server stand-in just before the tests: waits until it listens. */
    private static void awaitServer() {
        if (serverUp) return;
        URI domain = URI.create(RuntimeEnvironment.getApplication().getString(R.string.api_scheme_domain));
        long end = System.currentTimeMillis() + 30000;
        while (!serverUp) {
            try (Socket socket = new Socket(domain.getHost(), domain.getPort())) {
                serverUp = true;
            } catch (IOException e) {
                if (System.currentTimeMillis() > end) throw new AssertionError("no server stand-in at " + domain, e);
                pause();
            }
        }
    }

    /** Starts an activity for the intent, as the host does, and keeps it to close later. */
    public <A extends Activity> A start(Class<A> activityClass, Intent intent) {
        awaitServer();
        ActivityController<A> controller = Robolectric.buildActivity(activityClass, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** The view model that the screens share. */
    public static MyViewModel vm(AppCompatActivity activity) {
        return ViewModelProviders.of(activity).get(MyViewModel.class);
    }

    /** Starts the activity that the given one asked for, as the host does, once it asks. */
    public <A extends Activity> A startNext(Activity from, Class<A> expected) {
        waitFor(expected.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(expected.getName())) {
            fail("expected " + expected.getSimpleName() + " to be started, got " + next);
        }
        return start(expected, next);
    }

    /** From the launcher activity, signed in, to the theme list with its rows. */
    public StartChooseThemeActivity openThemes() {
        MainActivity main = start(MainActivity.class, null);
        waitFor("the next screen", () -> vm(main).getNextActivity().getValue() != null);
        // A new quiz: the rate is the process's, and the done screen's new-quiz button resets it.
        vm(main).setCompletionRate(0);
        main.findViewById(R.id.activity_main_get_token_btn).performClick();
        StartChooseThemeActivity themes = startNext(main, StartChooseThemeActivity.class);
        RecyclerView list = themes.findViewById(R.id.activity_choose_theme_recycler_view);
        waitFor("the theme rows", () -> list.getChildCount() > 1);
        return themes;
    }

    /** Taps a theme row, as a finger does, and opens the clip count screen. */
    public StartChooseClipNumberActivity openClipCount(int row) {
        StartChooseThemeActivity themes = openThemes();
        RecyclerView list = themes.findViewById(R.id.activity_choose_theme_recycler_view);
        View child = list.getChildAt(row);
        float x = child.getX() + child.getWidth() / 2f;
        float y = child.getY() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 50));
        return startNext(themes, StartChooseClipNumberActivity.class);
    }

    /** Creates an editing table for the first theme and opens the confirmation. */
    public ConfirmQuizProductionActivity openConfirmation(int clips) {
        StartChooseClipNumberActivity clipCount = openClipCount(0);
        ((SeekBar) clipCount.findViewById(R.id.seekBar)).setProgress(clips);
        clipCount.findViewById(R.id.button2).performClick();
        return startNext(clipCount, ConfirmQuizProductionActivity.class);
    }

    /** Confirms a quiz of two clips and opens its progress screen. */
    public EditingInProgressActivity openProgress() {
        ConfirmQuizProductionActivity confirm = openConfirmation(2);
        confirm.findViewById(R.id.button).performClick();
        return startNext(confirm, EditingInProgressActivity.class);
    }

    /** Destroys every activity started here, which ends the screens' share of the view model. */
    public void closeAll() {
        for (ActivityController<?> controller : controllers) {
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
        controllers.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
