/*
 * Tests the screen shown once a quiz is made, under Robolectric and against a running server.
 * Setup stores a valid token and passes through the progress screen so that the stored settings
 * gain a quiz id, and each test then opens the screen alone through open(). The download links are
 * checked through Robolectric's DownloadManager shadow: a click must enqueue one request with the
 * expected URL, title and destination, and the links stay disabled, with the spinner shown, until
 * a completion broadcast carries that request's id. The reset and quit buttons are checked against
 * the stored settings and the activity's finishing state.
 */
package ath.dontthinkso.patchworkmoviefactory.ui;

import static ath.dontthinkso.patchworkmoviefactory.TestSupport.vm;
import static ath.dontthinkso.patchworkmoviefactory.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import ath.dontthinkso.patchworkmoviefactory.R;
import ath.dontthinkso.patchworkmoviefactory.TestSupport;
import ath.dontthinkso.patchworkmoviefactory.data.db.AppSettings;

import java.io.File;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

/** Jobs 7 and 8: the downloads, the new quiz and quit, with a stored quiz id and token. */
@RunWith(RobolectricTestRunner.class)
public class EditingDoneActivityTest {
    private final TestSupport app = new TestSupport();
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Under Robolectric this is a shadowed DownloadManager that records enqueued requests rather
     * than fetching anything.
     */
    private final DownloadManager downloads = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    private AppSettings settings;

    /** Leaves a quiz on the server, its id and the token stored, as the screens before do. */
    @Before
    public void quizCreated() throws Exception {
        // openProgress walks the earlier screens with this token, and closeAll ends them so each
        // test starts the done screen on its own.
        TestSupport.store(new AppSettings(TestSupport.validToken()));
        app.openProgress();
        app.closeAll();
        // Read after the walk so that it holds the quiz id written on the way, which the expected
        // download URLs below need.
        settings = TestSupport.storedSettings();
    }

    @After
    public void close() {
        app.closeAll();
    }

    /**
     * Waits until the business context LiveData has a value, so that clicks and assertions run
     * only after the stored settings have reached the view model.
     */
    private EditingDoneActivity open() {
        EditingDoneActivity done = app.start(EditingDoneActivity.class, null);
        waitFor("the settings", () -> vm(done).getBusinessContext().getValue() != null);
        return done;
    }

    /**
     * The three links must share one enabled state and the spinner must show the reverse: enabled
     * gives INVISIBLE, and disabled gives VISIBLE.
     */
    private static void assertLinksEnabled(EditingDoneActivity done, boolean enabled) {
        for (int id : new int[] {R.id.tvGrid, R.id.tvSoluce, R.id.tvVideo}) {
            assertEquals(enabled, done.findViewById(id).isEnabled());
        }
        assertEquals(enabled ? View.INVISIBLE : View.VISIBLE, done.findViewById(R.id.progressBar2).getVisibility());
    }

    /**
     * Sends the system's completion broadcast for one id, then idles the main looper so the
     * screen's receiver has run before the next assertion.
     */
    private void broadcastComplete(long id) {
        context.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachLinkDownloadsItsFileFromTheServerWithTheLinksDisabledUntilItsBroadcast() throws Exception {
        EditingDoneActivity done = open();
        assertLinksEnabled(done, true);
        String domain = context.getString(R.string.api_scheme_domain);
        // Each row holds the view id, the path after the domain, the file name used as both title
        // and destination, and the content type that the server must send.
        Object[][] links = {
            {R.id.tvGrid, "/api/blanksheet", "pmf_quiz_grille.pdf", "application/pdf"},
            {R.id.tvSoluce, "/api/quiz/" + settings.getQuizId() + "/soluce.pdf", "pmf_quiz_soluce.pdf", "application/pdf"},
            {R.id.tvVideo, "/api/quiz/" + settings.getQuizId() + "/video", "pmf_quiz_video.mpg", "video/mpeg"},
        };
        ShadowDownloadManager shadow = shadowOf(downloads);
        // Each completion re-enables the links, so the next row's click can start a new download.
        for (int i = 0; i < links.length; i++) {
            done.findViewById((Integer) links[i][0]).performClick();
            assertLinksEnabled(done, false);
            // The shadow counts requests over the whole test, so after row i there are i + 1.
            assertEquals(i + 1, shadow.getRequestCount());
            long id = i; // the host numbers the downloads from 0
            ShadowDownloadManager.ShadowRequest request = shadowOf(shadow.getRequest(id));
            // For example, the video row expects the domain, then /api/quiz/<quiz id>/video, then
            // ?access_token= and the stored token.
            assertEquals(Uri.parse(domain + links[i][1] + "?access_token=" + settings.getAccessToken()), request.getUri());
            assertEquals(links[i][2], request.getTitle().toString());
            File folder = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            assertEquals(Uri.fromFile(new File(folder, (String) links[i][2])), request.getDestination());
            // Fetches the same URL with OkHttp to show that the server really serves a file of the
            // expected type at that address.
            try (Response file = new OkHttpClient().newCall(new Request.Builder().url(request.getUri().toString()).build()).execute()) {
                assertEquals(200, file.code());
                assertEquals(links[i][3], file.header("Content-Type"));
            }

            broadcastComplete(id + 100); // another app's download
            assertLinksEnabled(done, false);
            // Only the screen's own download id ends the wait; the unrelated id above left the
            // links disabled.
            broadcastComplete(id);
            assertLinksEnabled(done, true);
            assertEquals(context.getString(R.string.download_completed), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void aRunningQuizDownloadFoundAtStartKeepsTheLinksDisabledUntilItEnds() {
        // Enqueued before the screen opens; its URL matches none of the quiz links, and only its
        // title is the video file's name.
        long running = downloads.enqueue(new DownloadManager.Request(Uri.parse("http://localhost/x"))
                .setTitle("pmf_quiz_video.mpg"));
        EditingDoneActivity done = open();
        assertLinksEnabled(done, false);
        broadcastComplete(running);
        assertLinksEnabled(done, true);
    }

    @Test
    public void newQuizStoresFreshSettingsAndResetsTheRateAndQuitCloses() throws Exception {
        EditingDoneActivity done = open();
        // Starts from a nonzero rate so that the reset's return to 0 can be seen.
        vm(done).setCompletionRate(100);
        done.findViewById(R.id.btnReset).performClick();
        assertEquals(Integer.valueOf(0), vm(done).getCompletionRate().getValue());
        // Storing is asynchronous, so this polls the stored settings until the quiz id is gone;
        // the token is cleared too.
        TestSupport.waitForStored("fresh settings stored", stored -> stored.getQuizId() == null);
        assertNull(TestSupport.storedSettings().getAccessToken());
        assertFalse(done.isFinishing());

        // Reset leaves the screen open, and only quit finishes it.
        done.findViewById(R.id.btnQuit).performClick();
        assertTrue(done.isFinishing());
    }
}
