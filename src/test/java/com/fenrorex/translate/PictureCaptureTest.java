/*
 * Robolectric tests of the picture capture screens. Pressing the shutter stores a
 * PictureTransHistory row and opens PicturePreviewActivity with it. The history strip keeps at
 * most ten captures and drops the oldest with its files. The photo variant stores a whole picture
 * and lets rows be deleted from the strip. PictureCamera stands in for the camera device here and
 * in PhotoCaptureTest; each test fires the preview surface's callbacks so the screen opens the
 * camera, then presses the shutter and polls with waitFor because saving runs on another thread.
 */
package com.fenrorex.translate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.fenrorex.translate.camera.CameraManager;
import com.fenrorex.translate.activity.picture.PictureCaptureActivity;
import com.fenrorex.translate.activity.picture.PictureCaptureActivityPhoto;
import com.fenrorex.translate.activity.preview.PicturePreviewActivity;
import com.fenrorex.translate.database.PictureTransHistoryDB;
import com.fenrorex.translate.entity.PictureTransHistory;
import com.fenrorex.translate.view.PictureCaptureHistoryAdapter;
import com.fenrorex.universal.common.Constant;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

/** The capture screens take a picture through the camera shadow, store the row and open the preview; the strip. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PictureCaptureTest.PictureCamera.class)
public class PictureCaptureTest {

    /** The camera device: its JPEG is the test picture on a frame of the parameters' picture size; it counts the pictures taken. */
    @Implements(Camera.class)
    public static class PictureCamera extends ShadowCamera {
        /**
         * Static so tests can read it without the shadow instance; PhotoCaptureTest resets it
         * before each test.
         */
        static int pictures;

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            pictures++;
            // The frame takes the picture size from the camera parameters, so the JPEG has the
            // size the capture code configured.
            Camera.Size size = getParameters().getPictureSize();
            BufferedImage frame = new BufferedImage(size.width, size.height, BufferedImage.TYPE_INT_RGB);
            // The words picture is drawn at the top-left of a white frame.
            try (InputStream in = PictureCaptureTest.class.getResourceAsStream("/picture/words.png")) {
                Graphics2D graphics = frame.createGraphics();
                graphics.setColor(Color.WHITE);
                graphics.fillRect(0, 0, size.width, size.height);
                graphics.drawImage(ImageIO.read(in), 0, 0, null);
                graphics.dispose();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ImageIO.write(frame, "jpeg", out);
                // Only the JPEG callback is called, with a null camera; the shutter and raw
                // callbacks never run.
                jpeg.onPictureTaken(out.toByteArray(), null);
            } catch (Exception e) {
                // Any failure, such as a missing resource, is rethrown unchecked because the
                // overridden method declares no exceptions.
                throw new RuntimeException(e);
            }
        }
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        // Up to 400 rounds of 50 ms, about 20 seconds, before failing.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    /** The camera's preview surface is created, as the window would. */
    private static void surface(Activity activity) {
        SurfaceView camera = activity.findViewById(R.id.camera_view);
        SurfaceHolder holder = shadowOf(camera).getFakeSurfaceHolder();
        // The callbacks are copied first, so a callback that adds or removes callbacks does not
        // break the loop.
        for (SurfaceHolder.Callback callback : new ArrayList<>(shadowOf(camera).getFakeSurfaceHolder().getCallbacks())) {
            callback.surfaceCreated(holder);
        }
    }

    /** Presses the shutter; returns the intent that opens the preview screen. */
    private static Intent shutterIntent(Activity activity) throws Exception {
        activity.findViewById(R.id.picture_trans_picture).performClick();
        // peek leaves the intent in place; getNextStartedActivity then takes it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent preview = shadowOf(activity).getNextStartedActivity();
        // Runs main-thread tasks still queued after the start before the caller inspects the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PicturePreviewActivity.class.getName(), preview.getComponent().getClassName());
        return preview;
    }

    /** Presses the shutter; returns the row sent to the preview screen. */
    private static PictureTransHistory shutter(Activity activity) throws Exception {
        return shutterIntent(activity).getParcelableExtra("PictureTransHistory");
    }

    /** A stored earlier capture with its picture and translated picture files. */
    private static PictureTransHistory stored(PictureTransHistoryDB db) throws Exception {
        PictureTransHistory history = new PictureTransHistory();
        // nanoTime gives each call a distinct file name under the same PhotoTranslate folder the
        // capture screens use.
        File src = new File(Constant.ROOT_PATH + "/PhotoTranslate/" + System.nanoTime() + ".jpeg");
        src.getParentFile().mkdirs();
        Files.write(src.toPath(), new byte[]{1});
        // The translated picture's path is the source path with _tmp.jpeg appended.
        Files.write(new File(src.getPath() + "_tmp.jpeg").toPath(), new byte[]{1});
        history.setSrcImagePath(src.getPath());
        history.setDstImagePath(src.getPath() + "_tmp.jpeg");
        // insert returns the new id, which is copied so tests can query the row later.
        history.setId(db.insert(history));
        // Keeps consecutive rows' times apart so their order is fixed.
        Thread.sleep(2);
        return history;
    }

    private static RecyclerView strip(Activity activity) {
        return activity.findViewById(R.id.picture_trans_history_recycle);
    }

    /** The camera is one for the whole run: each test closes it, as leaving a screen would. */
    @After
    public void closeCamera() {
        CameraManager.get().closeDriver();
    }

    @Test
    public void captureStoresRowAndOpensPreview() throws Exception {
        PictureCaptureActivity activity = Robolectric.buildActivity(PictureCaptureActivity.class).setup().get();
        surface(activity);
        Intent preview = shutterIntent(activity);
        PictureTransHistory sent = preview.getParcelableExtra("PictureTransHistory");
        List<PictureTransHistory> rows = new PictureTransHistoryDB(activity).query();
        assertEquals(1, rows.size());
        PictureTransHistory row = rows.get(0);
        assertEquals(sent.getId(), row.getId());
        assertTrue(row.getSrcImagePath().startsWith(Constant.ROOT_PATH + "/PhotoTranslate/"));
        assertTrue(new File(row.getSrcImagePath()).exists());
        // The stored crop rect is non-empty.
        assertTrue(row.getRight() > row.getLeft() && row.getBottom() > row.getTop());
        // Default languages are 0 and 3.
        assertEquals(0, row.getSrcLangId());
        assertEquals(3, row.getDstLangId());

        // the viewfinder rect lies inside the saved photo, so the preview can crop it
        BitmapFactory.Options photo = new BitmapFactory.Options();
        // Only the bounds are decoded, so the photo's width and height are read without loading
        // pixels.
        photo.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(row.getSrcImagePath(), photo);
        assertTrue(new Rect(0, 0, photo.outWidth, photo.outHeight)
                .contains(new Rect(row.getLeft(), row.getTop(), row.getRight(), row.getBottom())));
        // The preview must start from the intent the shutter produced.
        Robolectric.buildActivity(PicturePreviewActivity.class, preview).setup();
    }

    @Test
    public void tenAreKeptAndTheOldestIsDroppedWithItsFiles() throws Exception {
        PictureTransHistoryDB db = new PictureTransHistoryDB(RuntimeEnvironment.getApplication());
        List<PictureTransHistory> old = new ArrayList<>();
        // Nine earlier rows: the first shutter makes ten and the second makes eleven, so the
        // oldest must go.
        for (int i = 0; i < 9; i++) old.add(stored(db));
        PictureCaptureActivity activity = Robolectric.buildActivity(PictureCaptureActivity.class).setup().get();
        surface(activity);
        shutter(activity);
        assertEquals(10, strip(activity).getAdapter().getItemCount());
        PictureTransHistory newest = shutter(activity);

        assertEquals(10, db.query().size());
        // old.get(0) is the oldest, so its row and both files are gone while old.get(1) keeps its
        // files.
        assertNull(db.query(old.get(0).getId()));
        assertFalse(new File(old.get(0).getSrcImagePath()).exists());
        assertFalse(new File(old.get(0).getDstImagePath()).exists());
        assertTrue(new File(old.get(1).getSrcImagePath()).exists());
        PictureCaptureHistoryAdapter adapter = (PictureCaptureHistoryAdapter) strip(activity).getAdapter();
        assertEquals(10, adapter.getItemCount());
        // The newest capture is shown first.
        assertEquals(newest.getId(), adapter.getItem(0).getId());

        // the strip opens an earlier capture's preview
        waitFor(() -> strip(activity).findViewHolderForAdapterPosition(1) != null);
        // Clicking position 1 opens the preview of the item at that position.
        strip(activity).findViewHolderForAdapterPosition(1).itemView.performClick();
        PictureTransHistory opened = shadowOf(activity).getNextStartedActivity().getParcelableExtra("PictureTransHistory");
        assertEquals(adapter.getItem(1).getId(), opened.getId());
    }

    @Test
    public void photoVariantCapturesWholePictureAndDeletesFromTheStrip() throws Exception {
        PictureTransHistoryDB db = new PictureTransHistoryDB(RuntimeEnvironment.getApplication());
        PictureTransHistory earlier = stored(db);
        PictureCaptureActivityPhoto activity = Robolectric.buildActivity(PictureCaptureActivityPhoto.class).setup().get();
        surface(activity);
        PictureTransHistory sent = shutter(activity);
        // The photo variant sends an empty rect, meaning the whole picture rather than a crop.
        assertTrue(new Rect(sent.getLeft(), sent.getTop(), sent.getRight(), sent.getBottom()).isEmpty());
        // The earlier row plus the new capture.
        assertEquals(2, db.query().size());
        // The loading dialog has closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        TextView edit = activity.findViewById(R.id.tv_pic_tran_edit);
        // The edit button is shown while the strip has rows.
        assertEquals(View.VISIBLE, edit.getVisibility());
        // Edit mode shows a delete icon on each strip item.
        edit.performClick();
        waitFor(() -> strip(activity).findViewHolderForAdapterPosition(0) != null);
        View delete = strip(activity).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_tran_history_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();

        // Position 0 was the new capture, so its row is gone.
        assertNull(db.query(sent.getId()));
        assertEquals(1, db.query().size());
        // The earlier row moves up to position 0.
        assertEquals(earlier.getId(), ((PictureCaptureHistoryAdapter) strip(activity).getAdapter()).getItem(0).getId());
        waitFor(() -> strip(activity).findViewHolderForAdapterPosition(0) != null);
        strip(activity).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_tran_history_delete).performClick();
        assertTrue(db.query().isEmpty());
        // The edit button hides once the strip is empty.
        assertEquals(View.GONE, edit.getVisibility());
    }
}
