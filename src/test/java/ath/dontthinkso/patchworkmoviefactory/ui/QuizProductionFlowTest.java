/*
 * Walks the quiz set-up screens in order (theme, clip count, confirmation, progress) under
 * Robolectric against a running server. Each test signs in with a valid stored token, and the
 * TestSupport helpers open a screen by passing through the ones before it with the given choice.
 * The tests check the widgets, the settings that each screen stores, and the next activity that
 * each screen starts.
 */
package ath.dontthinkso.patchworkmoviefactory.ui;

import static ath.dontthinkso.patchworkmoviefactory.TestSupport.vm;
import static ath.dontthinkso.patchworkmoviefactory.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import ath.dontthinkso.patchworkmoviefactory.R;
import ath.dontthinkso.patchworkmoviefactory.TestSupport;
import ath.dontthinkso.patchworkmoviefactory.data.EditingTable;
import ath.dontthinkso.patchworkmoviefactory.data.Theme;
import ath.dontthinkso.patchworkmoviefactory.data.db.AppSettings;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 2 to 5: theme, clip count, confirmation and progress, each screen opened by the one before. */
@RunWith(RobolectricTestRunner.class)
public class QuizProductionFlowTest {
    private final TestSupport app = new TestSupport();

    @Before
    public void signedIn() throws Exception {
        TestSupport.store(new AppSettings(TestSupport.validToken()));
    }

    @After
    public void close() {
        app.closeAll();
    }

    /**
     * Reads the text of a TextView found by id on the given screen.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void themesFillTheListRefreshReloadsThemAndARowIsStoredBeforeTheClipCount() throws Exception {
        StartChooseThemeActivity themes = app.openThemes();
        RecyclerView list = themes.findViewById(R.id.activity_choose_theme_recycler_view);
        LiveData<List<Theme>> loaded = vm(themes).getThemes();
        List<Theme> first = loaded.getValue();
        assertEquals(first.size(), list.getAdapter().getItemCount());
        // Each row's view is a TextView showing the theme's name; the second row is checked
        // against the second loaded theme.
        assertEquals(first.get(1).getName(), ((TextView) list.getChildAt(1)).getText().toString());

        themes.findViewById(R.id.btnRefresh).performClick();
        // Refresh sets the LiveData to null before reloading, and the reload must deliver a new
        // list object.
        assertNull("refresh clears the list while it loads", loaded.getValue());
        waitFor("the themes reloaded", () -> loaded.getValue() != null);
        assertNotSame(first, loaded.getValue());
        app.closeAll();

        // Opening the clip count with row 1 chosen stores that theme's id and name.
        StartChooseClipNumberActivity clipCount = app.openClipCount(1);
        AppSettings stored = TestSupport.storedSettings();
        assertEquals(first.get(1).getId(), stored.getThemeId());
        assertEquals(first.get(1).getName(), stored.getQuizTheme());
        assertNotNull(clipCount);
    }

    @Test
    public void clipCountStaysBetweenTwoAndTheMaximumAndCreatesTheEditingTable() throws Exception {
        StartChooseClipNumberActivity clipCount = app.openClipCount(0);
        SeekBar seekBar = clipCount.findViewById(R.id.seekBar);
        View decrease = clipCount.findViewById(R.id.buttonDecrease);
        View increase = clipCount.findViewById(R.id.buttonIncrease);
        // The screen starts at 2 clips out of a maximum of 10.
        assertEquals(clipCount.getString(R.string.clip_number_selected, 2, 10), text(clipCount, R.id.textView));

        // At the minimum, decrease keeps 2, and setProgress(0) is raised back to 2.
        decrease.performClick();
        assertEquals(2, seekBar.getProgress());
        seekBar.setProgress(0);
        assertEquals(2, seekBar.getProgress());
        seekBar.setProgress(10);
        increase.performClick();
        assertEquals("increase wraps from the maximum", 2, seekBar.getProgress());
        // After wrapping to 2, one increase gives 3, and the label follows the change.
        increase.performClick();
        assertEquals(clipCount.getString(R.string.clip_number_selected, 3, 10), text(clipCount, R.id.textView));

        // Confirming creates the editing table, whose id is stored along with the count of 3.
        clipCount.findViewById(R.id.button2).performClick();
        app.startNext(clipCount, ConfirmQuizProductionActivity.class);
        AppSettings stored = TestSupport.storedSettings();
        assertNotNull(stored.getEdtId());
        assertEquals(Integer.valueOf(3), stored.getQuizClipsNumber());
    }

    @Test
    public void confirmationShowsTheChoicesAndCreatesTheQuiz() throws Exception {
        // Reaching the confirmation with 4 clips shows the stored theme name and 4 in the details
        // text.
        ConfirmQuizProductionActivity confirm = app.openConfirmation(4);
        AppSettings stored = TestSupport.storedSettings();
        assertEquals(confirm.getString(R.string.launch_confirm_text, stored.getQuizTheme(), 4),
                text(confirm, R.id.tvDetails));

        // Confirming creates the quiz on the server, stores its id and stores the fixed name
        // from_android.
        confirm.findViewById(R.id.button).performClick();
        app.startNext(confirm, EditingInProgressActivity.class);
        stored = TestSupport.storedSettings();
        assertNotNull(stored.getQuizId());
        assertEquals("from_android", stored.getQuizName());
    }

    @Test
    public void aRefusedPostLeavesTheScreenOpenAndQuitClosesIt() throws Exception {
        ConfirmQuizProductionActivity confirm = app.openConfirmation(2);
        // Swaps in an editing table id that the server lacks, so the quiz POST is refused.
        vm(confirm).saveContext(new EditingTable(9999)); // a table that the server does not have
        confirm.findViewById(R.id.button).performClick();
        // A refusal gives no value to wait on, so the test waits a fixed 1.5 seconds before
        // checking that nothing was started.
        long end = System.currentTimeMillis() + 1500;
        waitFor("the server's answer", () -> System.currentTimeMillis() > end);
        assertNull(shadowOf(confirm).peekNextStartedActivity());
        assertFalse(confirm.isFinishing());

        confirm.findViewById(R.id.btnQuit).performClick();
        assertTrue(confirm.isFinishing());
    }

    @Test
    public void progressPollsEveryFifteenSecondsUntilTheDoneScreen() throws Exception {
        EditingInProgressActivity progress = app.openProgress();
        ProgressBar bar = progress.findViewById(R.id.progressBar);
        // The server reports 20 on the first poll and 20 more on each later one.
        waitFor("the first poll", () -> bar.getProgress() == 20);
        assertEquals("20 %", text(progress, R.id.tvProgress));

        // Each pass advances the main looper by 15 seconds to trigger the next poll, so 40, 60, 80
        // and 100 each take one step.
        for (int expected = 40; expected <= 100; expected += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
            int rate = expected;
            waitFor("the poll to " + rate, () -> bar.getProgress() == rate);
        }
        // At 100 the progress screen starts the done screen and finishes.
        app.startNext(progress, EditingDoneActivity.class);
        assertEquals("100 %", text(progress, R.id.tvProgress));
        assertTrue(progress.isFinishing());
    }
}
