/*
 * Checks which activity each entry button starts. In TranslatePickActivity the buttons open
 * TextTransActivity and PictureCaptureActivity. In TranslatePickFragment, hosted in a plain
 * FragmentActivity, the same buttons open the Photo variants. getNextStartedActivity removes the
 * recorded intent it returns, so each click is checked right after it is made, in order.
 */
package com.fenrorex.translate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;

import com.fenrorex.translate.activity.TranslatePickActivity;
import com.fenrorex.translate.activity.picture.PictureCaptureActivity;
import com.fenrorex.translate.activity.picture.PictureCaptureActivityPhoto;
import com.fenrorex.translate.activity.text.TextTransActivity;
import com.fenrorex.translate.activity.text.TextTransActivityPhoto;
import com.fenrorex.translate.fragment.TranslatePickFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The entry screen and the embedded entry fragment open their translation screens. */
@RunWith(RobolectricTestRunner.class)
public class TranslatePickTest {

    @Test
    public void pickActivityOpensTextAndPictureScreens() {
        TranslatePickActivity activity = Robolectric.buildActivity(TranslatePickActivity.class).setup().get();
        activity.findViewById(R.id.text_trans).performClick();
        assertEquals(TextTransActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.picture_trans).performClick();
        assertEquals(PictureCaptureActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pickFragmentOpensPhotoScreens() {
        // A bare FragmentActivity host means only the fragment's own click handling can start
        // these activities.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new TranslatePickFragment()).commitNow();
        host.findViewById(R.id.text_trans).performClick();
        assertEquals(TextTransActivityPhoto.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        host.findViewById(R.id.picture_trans).performClick();
        assertEquals(PictureCaptureActivityPhoto.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
