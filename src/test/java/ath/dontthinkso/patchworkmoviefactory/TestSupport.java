package ath.dontthinkso.patchworkmoviefactory;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import ath.dontthinkso.patchworkmoviefactory.data.db.AppDatabase;
import ath.dontthinkso.patchworkmoviefactory.data.db.AppSettings;
import ath.dontthinkso.patchworkmoviefactory.data.db.AppSettingsDao;
import ath.dontthinkso.patchworkmoviefactory.utils.RetrieveTokenTask;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs the app's screens under Robolectric against the server stand-in (stubs/server), which the
 * build starts on the port of res/values/api_params.xml.
 */
public final class TestSupport {
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    /** Lets the main looper run, as a device's would, until the condition holds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Runs database work off the main thread, as Room requires, and waits for it. */
    public static <T> T offMainThread(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    public static AppSettingsDao dao() {
        return AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).appSettingsDao();
    }

    public static AppSettings storedSettings() throws Exception {
        return offMainThread(() -> dao().getWholeContext().blockingGet());
    }

    public static void store(AppSettings settings) throws Exception {
        offMainThread(() -> {
            dao().updateWholeContext(settings);
            return null;
        });
    }

    /** A token that the server accepts, asked for with the app's own client and settings. */
    public static String validToken() {
        Context context = RuntimeEnvironment.getApplication();
        return RetrieveTokenTask.getToken(context.getString(R.string.api_scheme_domain),
                context.getString(R.string.api_client_id), context.getString(R.string.api_client_secret));
    }

    /** Starts an activity for the intent, as the host does, and keeps it to close later. */
    public <A extends Activity> A start(Class<A> activityClass, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(activityClass, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** Starts the activity that the given one asked for, as the host does. */
    public <A extends Activity> A startNext(Activity from, Class<A> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(expected.getName())) {
            fail("expected " + expected.getSimpleName() + " to be started, got " + next);
        }
        return start(expected, next);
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
