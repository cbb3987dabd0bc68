/*
 * Tests the text module's TextTranslateActivity. open() builds a fresh activity for each test,
 * submit() types text and taps the search button, and rows() reads the laid-out history rows back
 * as "source=translation". Translation runs on a worker thread, so waitUntil idles the main looper
 * until a condition holds, and on failure reports the rows and the last toast. pickLanguage runs
 * the real LanguageChoiceActivty and feeds its result back. The stored target language is read
 * through Preferences.
 */
package com.fenrorex.translate.text;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenrorex.langcommon.activity.LanguageChoiceActivty;
import com.fenrorex.translate.text.activity.TextTranslateActivity;
import com.fenrorex.translate.text.db.TranslateHistoryDB;
import com.fenrorex.universal.prefs.Preferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The text module's screen, translating through the model.ai stand-in (apertium). */
@RunWith(RobolectricTestRunner.class)
public class TextTranslateActivityTest {
    /**
     * Static, so it counts across tests: each test pushes the clock forward by one hour more than
     * the test before it.
     */
    private static int opened;
    private Application app;
    private TextTranslateActivity activity;

    @Before
    public void open() {
        // KeyAntiShake keeps the last tap across tests while Robolectric's clock restarts for each
        shadowOf(getMainLooper()).idleFor(Duration.ofHours(++opened));
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(TextTranslateActivity.class).setup().get();
    }

    @Test
    public void translatesTypedTextAndMovesARepeatedPairToTheTopWithoutResending() throws Exception {
        submit("The cat");
        // Comparing the exact list also proves there is only one row.
        waitUntil(() -> rows().equals(Arrays.asList("The cat=El gato")));
        submit("good morning");
        waitUntil(() -> rows().get(0).equals("good morning=buenos días"));

        submit("The cat");
        // No wait is needed: the repeated pair moves to the top at once without a new request, and
        // the database still holds 2 rows.
        assertEquals(Arrays.asList("The cat=El gato", "good morning=buenos días"), rows());
        assertEquals(2, new TranslateHistoryDB(app).query().size());
    }

    @Test
    public void unsupportedPairToastsTheErrorAndLeavesNoRow() throws Exception {
        // With Chinese as the target, the request fails and the toast reports code 59000.
        pickLanguage(R.id.tt_lang_right, "Chinese");
        submit("The cat");
        waitUntil(() -> "translate failure, code = 59000".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(rows().isEmpty());
        assertTrue(new TranslateHistoryDB(app).query().isEmpty());
    }

    @Test
    public void rowCleanDeletesThePair() throws Exception {
        submit("The cat");
        waitUntil(() -> rows().size() == 1 && rows().get(0).endsWith("El gato"));
        // After history() lays out the list, child 0 is the top row.
        history().getChildAt(0).findViewById(R.id.tt_clean).performClick();
        assertTrue(rows().isEmpty());
        assertTrue(new TranslateHistoryDB(app).query().isEmpty());
    }

    @Test
    public void aRowsIconAnimatesWhileItsTextIsSpoken() throws Exception {
        submit("The cat");
        waitUntil(() -> rows().size() == 1 && rows().get(0).endsWith("El gato"));
        history().getChildAt(0).findViewById(R.id.tt_dst_text).performClick();
        // The target's icon must animate while the source's does not, and the test then waits
        // until the target's animation stops.
        waitUntil(() -> playing(R.id.tt_dst_text) && !playing(R.id.tt_src_text));
        waitUntil(() -> !playing(R.id.tt_dst_text));
    }

    @Test
    public void pickedLanguageIsShownSavedAndKeptToTheThreeNewest() {
        Intent request = pickLanguage(R.id.tt_lang_right, "French");
        // The request was made before the pick, so it still carries the old target, 3.
        assertEquals(3, request.getIntExtra("CheckedLangId", -1));
        assertEquals("French", ((TextView) activity.findViewById(R.id.tt_lang_right)).getText().toString());
        // The default of 3 is returned only when nothing was saved, so 2 proves French was stored.
        assertEquals(2, Preferences.getValue(app, "TextTranslateDstLanguage", 3));

        pickLanguage(R.id.tt_lang_right, "Catalan");
        pickLanguage(R.id.tt_lang_right, "Chinese");
        pickLanguage(R.id.tt_lang_right, "English");
        activity.findViewById(R.id.tt_lang_right).performClick();
        Intent next = shadowOf(activity).getNextStartedActivityForResult().intent;
        // After picking French, Catalan, Chinese and English, the list holds 0, 1 and 4, and
        // French (2), the oldest pick, is gone.
        assertEquals(new ArrayList<>(Arrays.asList(0, 1, 4)), next.getIntegerArrayListExtra("HistoryLangId"));
    }

    /** Types the text and taps submit, then lets more than the double-tap interval pass. */
    private void submit(String text) {
        ((EditText) activity.findViewById(R.id.tt_input_text)).setText(text);
        activity.findViewById(R.id.tt_edit_search).performClick();
        // Advancing the clock also runs any main-looper work due in that time.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    /** Taps a language label, picks the named language in the chooser and hands its result back. */
    private Intent pickLanguage(int labelId, String name) {
        activity.findViewById(labelId).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LanguageChoiceActivty.class.getName(), request.intent.getComponent().getClassName());
        LanguageChoiceActivty chooser = Robolectric.buildActivity(LanguageChoiceActivty.class, request.intent).setup().get();
        ListView list = chooser.findViewById(com.fenrorex.common.R.id.language_choice_list);
        for (int i = 0; i < list.getCount(); i++) {
            // The item objects are compared with the name by equals, and every matching position
            // is clicked.
            if (name.equals(list.getItemAtPosition(i))) shadowOf(list).performItemClick(i);
        }
        // The chooser's result code and result intent are delivered as if the chooser had
        // finished.
        shadowOf(activity).receiveResult(request.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        return request.intent;
    }

    private RecyclerView history() {
        RecyclerView view = activity.findViewById(R.id.text_trans_history);
        // The list is measured and laid out on every call, so its children match the latest
        // adapter data; without this getChildCount can stay 0.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    /** Whether the top row's icon after the given text runs its animation. */
    private boolean playing(int textId) {
        TextView text = history().getChildAt(0).findViewById(textId);
        // Index 2 is the right-hand compound drawable. A drawable of any other type makes the cast
        // throw ClassCastException.
        return ((AnimationDrawable) text.getCompoundDrawables()[2]).isRunning();
    }

    /** The shown history rows as "source=translation", top first. */
    private List<String> rows() {
        RecyclerView view = history();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < view.getChildCount(); i++) {
            View row = view.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.tt_src_text)).getText() + "=" + ((TextView) row.findViewById(R.id.tt_dst_text)).getText());
        }
        return rows;
    }

    /** Runs the main looper until done holds (the translation runs on a worker thread), at most 30 s. */
    private void waitUntil(BooleanSupplier done) throws InterruptedException {
        // It polls at most 600 times at 50 ms, about 30 s. The sleep comes before the idle, so the
        // worker has time to post its answer.
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        // The message shows the current rows and the last toast, so a timeout shows what the
        // screen held.
        assertTrue("rows " + rows() + ", toast " + ShadowToast.getTextOfLatestToast(), done.getAsBoolean());
    }
}
