/*
 * Runs PicturePreviewActivity under Robolectric against a real PictureTransHistoryDB. Each test
 * stores a history row that points at a picture file, then opens the preview with that row as the
 * "PictureTransHistory" extra. It then polls with PictureCaptureTest.waitFor until the stored row,
 * the picture view or the toast changes. The work runs off the main thread, so assertions made
 * right after open() can only check that the work has started. loading() treats any dialog still
 * showing as work in progress.
 */
package com.fenrorex.translate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrorex.translate.activity.preview.PicturePreviewActivity;
import com.fenrorex.translate.database.PictureTransHistoryDB;
import com.fenrorex.translate.entity.PictureTransHistory;
import com.fenrorex.translate.utils.Utils;
import com.fenrorex.universal.common.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

/** The preview crops, uploads to the recognition stand-in (tesseract), translates, saves and shows. */
@RunWith(RobolectricTestRunner.class)
public class PicturePreviewTest {
    /**
     * Read back by query(id) in every assertion, so each check sees what was actually written to
     * the database and not the in-memory row.
     */
    private PictureTransHistoryDB db;

    @Before
    public void setUp() throws Exception {
        // Built again before each test on the current Robolectric application, so rows from one
        // test are not reached through a helper tied to an older application.
        db = new PictureTransHistoryDB(RuntimeEnvironment.getApplication());
    }

    /** A stored row (English to Spanish, empty rect) whose picture is the test picture, or blank. */
    private PictureTransHistory row(boolean words) throws Exception {
        // a folder of its own, so the crops beside the picture are this row's only
        File file = new File(Constant.ROOT_PATH + "/PhotoTranslate/" + System.nanoTime() + "/picture.jpeg");
        // Each row gets a fresh nanoTime folder, so the parent must be created before the picture
        // file can be written into it.
        file.getParentFile().mkdirs();
        if (words) {
            try (InputStream in = getClass().getResourceAsStream("/picture/words.png")) {
                Files.write(file.toPath(), in.readAllBytes());
            }
        } else {
            // A 200 by 80 all-white bitmap gives a readable picture with no words in it, which is
            // the failure case.
            Bitmap blank = Bitmap.createBitmap(200, 80, Bitmap.Config.ARGB_8888);
            blank.eraseColor(Color.WHITE);
            Utils.bitmapToFile(blank, file.getPath());
        }
        PictureTransHistory history = new PictureTransHistory();
        history.setSrcLangId(0);
        history.setDstLangId(3);
        history.setSrcImagePath(file.getPath());
        // The id returned by insert is stored back on the row, so the activity gets a row that
        // refers to the stored one and query(id) can find it later.
        history.setId(db.insert(history));
        return history;
    }

    private static PicturePreviewActivity open(PictureTransHistory history) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PicturePreviewActivity.class)
                .putExtra("PictureTransHistory", history);
        // setup() runs the creation and resume callbacks, so the activity has already started its
        // work when it is returned.
        return Robolectric.buildActivity(PicturePreviewActivity.class, intent).setup().get();
    }

    private static boolean loading() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // This is null when no dialog has been shown yet.
        return dialog != null && dialog.isShowing();
    }

    @Test
    public void wordsComeBackTranslatedSavedAndShown() throws Exception {
        PictureTransHistory history = row(true);
        PicturePreviewActivity activity = open(history);
        assertEquals("English", ((TextView) activity.findViewById(R.id.title_left_text)).getText().toString());
        assertEquals("Spanish", ((TextView) activity.findViewById(R.id.title_right_text)).getText().toString());
        // The dialog is showing straight after open(), which proves the translation started
        // without any waiting.
        assertTrue(loading());

        // The wait needs both the saved translation and the closed dialog, because either one can
        // happen before the other.
        PictureCaptureTest.waitFor(() -> db.query(history.getId()).getDstTranText() != null && !loading());
        PictureTransHistory saved = db.query(history.getId());
        assertEquals("The red house", saved.getSrcTranText());
        assertEquals("El Rojo Casa", saved.getDstTranText());
        // The result is a separate file, not written over the source picture.
        assertNotEquals(history.getSrcImagePath(), saved.getDstImagePath());
        assertTrue(new File(saved.getDstImagePath()).exists());
        ImageView picture = activity.findViewById(R.id.picture_image);
        // The drawable is set asynchronously, so the test waits for it instead of asserting it.
        PictureCaptureTest.waitFor(() -> picture.getDrawable() != null);
    }

    @Test
    public void savedResultIsShownWithoutTranslating() throws Exception {
        PictureTransHistory history = row(true);
        // A copy of the source named "_done.jpeg" stands for an earlier finished result; setting
        // it as dstImagePath marks the row as already translated.
        File result = new File(history.getSrcImagePath().replace(".jpeg", "_done.jpeg"));
        Files.copy(new File(history.getSrcImagePath()).toPath(), result.toPath());
        history.setDstImagePath(result.getPath());
        db.update(history);
        // The modify time is read before opening, so an unchanged value afterwards shows that the
        // activity never rewrote the row.
        long modified = db.query(history.getId()).getModifyTimeMs();

        PicturePreviewActivity activity = open(history);
        assertFalse(loading());
        ImageView picture = activity.findViewById(R.id.picture_image);
        PictureCaptureTest.waitFor(() -> picture.getDrawable() != null);
        // The row has its own folder, so finding no "_tmp.jpeg" file there means no crop was
        // written for this row.
        assertEquals(0, result.getParentFile().list((dir, name) -> name.endsWith("_tmp.jpeg")).length);
        assertEquals(modified, db.query(history.getId()).getModifyTimeMs());
        assertEquals(result.getPath(), db.query(history.getId()).getDstImagePath());
    }

    @Test
    public void pictureWithoutWordsOrDeletedShowsFailure() throws Exception {
        PictureTransHistory deleted = row(true);
        // The file is deleted after the insert, so the row points at a picture that no longer
        // exists.
        new File(deleted.getSrcImagePath()).delete();
        for (PictureTransHistory history : new PictureTransHistory[] {row(false), deleted}) {
            // The toast is reset on each pass, so the wait sees this row's toast and not the one
            // left from the previous pass.
            ShadowToast.reset();
            PicturePreviewActivity activity = open(history);
            PictureCaptureTest.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(activity.getString(R.string.picture_trans_failure), ShadowToast.getTextOfLatestToast());
            assertFalse(loading());
            // A null translation shows that a failure stores nothing on the row.
            assertNull(db.query(history.getId()).getDstTranText());
        }
    }
}
