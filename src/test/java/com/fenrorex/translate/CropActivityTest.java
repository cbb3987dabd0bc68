/*
 * Opens the crop screen on a generated 1000 by 800 JPEG and drags the crop frame's top-left corner
 * with synthetic touch events. It then confirms and checks the stored row and the intent that
 * opens the preview. The expected left and top come from the view's image matrix: view pixels
 * divided by the matrix scale give picture pixels.
 */
package com.fenrorex.translate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.fenrorex.translate.activity.CropActivity;
import com.fenrorex.translate.activity.preview.PicturePreviewActivity;
import com.fenrorex.translate.database.PictureTransHistoryDB;
import com.fenrorex.translate.entity.PictureTransHistory;
import com.fenrorex.translate.view.CropImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

/** The crop frame, moved by the user, is stored in picture pixels and the preview opens. */
@RunWith(RobolectricTestRunner.class)
public class CropActivityTest {
    @Test
    public void confirmStoresMappedRectAndOpensPreview() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "1000.jpeg");
        // A blank image is enough, since only its size matters.
        ImageIO.write(new BufferedImage(1000, 800, BufferedImage.TYPE_INT_RGB), "jpeg", photo);
        // Languages 2 and 4 are checked later to be copied onto the stored row.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropActivity.class)
                .setData(Uri.fromFile(photo)).putExtra("srcLang", 2).putExtra("dstLang", 4);
        CropActivity activity = Robolectric.buildActivity(CropActivity.class, intent).setup().get();

        // drag the frame's top-left corner (the picture's, at first) 40 view pixels inwards
        CropImageView view = (CropImageView) activity.findViewById(R.id.civ_crop_image);
        // The matrix is read after setup, once layout has placed and scaled the picture.
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        // Matrix translation plus padding gives the picture's top-left in view coordinates, where
        // the frame starts.
        float x = values[Matrix.MTRANS_X] + view.getPaddingLeft();
        float y = values[Matrix.MTRANS_Y] + view.getPaddingTop();
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_MOVE, x + 40, y + 40);
        touch(view, MotionEvent.ACTION_UP, x + 40, y + 40);
        activity.findViewById(R.id.tv_crop_confirm).performClick();

        List<PictureTransHistory> rows = new PictureTransHistoryDB(activity).query();
        assertEquals(1, rows.size());
        PictureTransHistory row = rows.get(0);
        // For example, at a display scale of 0.5, 40 view pixels are 80 picture pixels; the delta
        // of 1 allows for rounding.
        float picturePixels = 40 / values[Matrix.MSCALE_X];
        assertEquals(picturePixels, row.getLeft(), 1);
        assertEquals(picturePixels, row.getTop(), 1);
        // Right and bottom stay at the picture's full size because only the top-left corner moved.
        assertEquals(1000, row.getRight());
        assertEquals(800, row.getBottom());
        assertEquals(photo.getPath(), row.getSrcImagePath());
        assertEquals(2, row.getSrcLangId());
        assertEquals(4, row.getDstLangId());

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PicturePreviewActivity.class.getName(), next.getComponent().getClassName());
        PictureTransHistory sent = next.getParcelableExtra("PictureTransHistory");
        // The preview receives the stored row, with its new id and crop values.
        assertEquals(row.getId(), sent.getId());
        assertEquals(row.getLeft(), sent.getLeft());
    }

    private static void touch(CropImageView view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, and metaState is 0.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // The event goes back to the pool once dispatched.
        event.recycle();
    }
}
