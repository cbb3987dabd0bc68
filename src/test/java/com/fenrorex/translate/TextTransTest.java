/*
 * Drives TextTransActivity and TextTransActivityPhoto end to end. submit() types text and taps the
 * submit button, and translate() waits until the adapter's top row holds that source text. Results
 * are read from TextTransAdapter and TextTransHistoryDB. Answers arrive through the main looper,
 * so waitFor idles it between polls. Language ids follow the asserted labels: 0 is English, 3 is
 * Spanish and 2 is French. The pair chosen is kept in "TextTransPrefs" under srcLang and dstLang,
 * which is why a test can preset it before building.
 */
package com.fenrorex.translate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrorex.common.activity.LanguageChoiceActivty;
import com.fenrorex.translate.activity.text.TextTransActivity;
import com.fenrorex.translate.activity.text.TextTransActivityPhoto;
import com.fenrorex.translate.database.TextTransHistoryDB;
import com.fenrorex.translate.entity.TextTransHistory;
import com.fenrorex.translate.view.TextTransAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Translating, choosing languages and playing rows on the text screen, through its presenter, model, engines (apertium) and speech (espeak-ng). */
@RunWith(RobolectricTestRunner.class)
public class TextTransTest {

    /**
     * It polls up to 400 times, 50 ms apart, which is about 20 s. The looper is idled before each
     * check, so posted results arrive before the condition is read. A timeout throws
     * AssertionError.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    private static TextTransAdapter adapter(Activity activity) {
        return (TextTransAdapter) ((RecyclerView) activity.findViewById(R.id.text_trans_history)).getAdapter();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void submit(Activity activity, String text) {
        ((TextView) activity.findViewById(R.id.trans_input_text)).setText(text);
        activity.findViewById(R.id.trans_submit).performClick();
    }

    private static TextTransHistory translate(Activity activity, String text) throws Exception {
        submit(activity, text);
        // The wait matches the source text, not just the count, because an older row may already
        // be on top.
        waitFor(() -> adapter(activity).getItemCount() > 0 && text.equals(adapter(activity).getItem(0).getSrcText()));
        return adapter(activity).getItem(0);
    }

    @Test
    public void englishIsTranslatedToSpanishOnTop() throws Exception {
        TextTransActivity activity = Robolectric.buildActivity(TextTransActivity.class).setup().get();
        assertEquals("English", text(activity, R.id.trans_lang_left));
        assertEquals("Spanish", text(activity, R.id.trans_lang_right));
        TextTransHistory row = translate(activity, "Good morning");
        assertEquals("Buenos días", row.getDstText());
        assertEquals("Good morning", new TextTransHistoryDB(activity).query().get(0).getSrcText());
    }

    @Test
    public void pickedLanguageIsShownSavedAndInHistoryAndSwaps() {
        TextTransActivity activity = Robolectric.buildActivity(TextTransActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.trans_lang_right).performClick();
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(LanguageChoiceActivty.class.getName(), pick.intent.getComponent().getClassName());
        // The chooser is started with the current target, 3, as the checked language.
        assertEquals(3, pick.intent.getIntExtra("CheckedLangId", -1));

        // The chooser's answer is fed back directly: id 2 must show as French and be saved as
        // dstLang.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("CheckedLangId", 2));
        assertEquals("French", text(activity, R.id.trans_lang_right));
        assertEquals(2, activity.getSharedPreferences("TextTransPrefs", Context.MODE_PRIVATE).getInt("dstLang", -1));
        activity.findViewById(R.id.trans_lang_right).performClick();
        // The next chooser request lists the picked id 2 among the recent languages.
        assertTrue(shadow.getNextStartedActivityForResult().intent.getIntegerArrayListExtra("HistoryLangId").contains(2));

        // The swap button exchanges the two sides, so French moves to the left and English to the
        // right.
        activity.findViewById(R.id.trans_lang_turn).performClick();
        assertEquals("French", text(activity, R.id.trans_lang_left));
        assertEquals("English", text(activity, R.id.trans_lang_right));
    }

    @Test
    public void playMarksTheSideWhileSpeechPlays() throws Exception {
        TextTransActivity activity = Robolectric.buildActivity(TextTransActivity.class).setup().get();
        TextTransHistory row = translate(activity, "Hello, how are you today?");
        RecyclerView list = activity.findViewById(R.id.text_trans_history);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.trans_src_play).performClick();

        // The source icon switches to an AnimationDrawable while it speaks and back to a
        // BitmapDrawable when done. The row's playing flags are checked in between.
        waitFor(() -> srcPlayIcon(list) instanceof AnimationDrawable);
        assertTrue(row.isSrcPlaying());
        assertFalse(row.isDstPlaying());
        waitFor(() -> srcPlayIcon(list) instanceof BitmapDrawable);
        assertFalse(row.isSrcPlaying());
    }

    /** The first row's source play drawable, null while the row is not laid out. */
    private static Drawable srcPlayIcon(RecyclerView list) {
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        return row == null ? null : ((ImageView) row.itemView.findViewById(R.id.trans_src_play)).getDrawable();
    }

    @Test
    public void repeatedPairIsNotResentButMovesUp() throws Exception {
        TextTransActivity activity = Robolectric.buildActivity(TextTransActivity.class).setup().get();
        TextTransHistory first = translate(activity, "Good night");
        translate(activity, "Thank you");
        // submit alone is enough here: the repeated pair is found in the history, so nothing is
        // sent. The count stays 2, and the original row, with its id and its old translation,
        // moves to the top.
        submit(activity, "Good night");
        TextTransHistory top = adapter(activity).getItem(0);
        assertEquals(2, adapter(activity).getItemCount());
        assertEquals(first.getId(), top.getId());
        assertEquals("Good night", top.getSrcText());
        assertEquals(first.getDstText(), top.getDstText());
    }

    @Test
    public void rowDeletedWhileItsTranslationIsPendingStaysDeleted() throws Exception {
        // A one-element array lets the lambda record an exception from any thread. The previous
        // default handler is put back in finally, so later tests are unaffected.
        Throwable[] crash = new Throwable[1];
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        try {
            TextTransActivity activity = Robolectric.buildActivity(TextTransActivity.class).setup().get();
            submit(activity, "Good evening");
            submit(activity, "Good evening"); // found in the history: the pending row is shown
            RecyclerView list = activity.findViewById(R.id.text_trans_history);
            // The list is laid out by hand so that row 0 has a view holder whose clean button can
            // be clicked.
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
            list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.trans_src_clean).performClick();
            // Waiting for a later translation gives the deleted row's earlier request time to be
            // answered. The single stored row is "Thank you", which shows the answer did not bring
            // the deleted row back.
            translate(activity, "Thank you"); // answered after the deleted row's request
            assertNull(crash[0]);
            assertEquals(1, new TextTransHistoryDB(activity).query().size());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
    }

    @Test
    public void engineErrorToastsAndLeavesNoRow() throws Exception {
        // apertium has no Catalan-Chinese pair and the Yunyi engine has no code for Catalan
        RuntimeEnvironment.getApplication().getSharedPreferences("TextTransPrefs", Context.MODE_PRIVATE)
                .edit().putInt("srcLang", 4).putInt("dstLang", 1).commit();
        TextTransActivity activity = Robolectric.buildActivity(TextTransActivity.class).setup().get();
        submit(activity, "Bon dia");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The error shows only as this toast text: no adapter row and no stored row.
        assertEquals("translate error : 58001", ShadowToast.getTextOfLatestToast());
        assertEquals(0, adapter(activity).getItemCount());
        assertTrue(new TextTransHistoryDB(activity).query().isEmpty());
    }

    @Test
    public void photoVariantTranslatesThroughTheSamePresenter() throws Exception {
        TextTransActivityPhoto activity = Robolectric.buildActivity(TextTransActivityPhoto.class).setup().get();
        TextTransHistory row = translate(activity, "Thank you");
        assertEquals("Gracias", row.getDstText());
    }
}
