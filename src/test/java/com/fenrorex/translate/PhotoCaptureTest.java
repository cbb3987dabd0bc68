/*
 * Robolectric tests of the photo capture screens TakumiAppActivity and CaptureTranslateActivity
 * and of the engine selection screen, using PictureCaptureTest's camera shadow. setUp resets the
 * picture counter, grants camera and storage permissions and opens the camera by calling
 * surfaceCreated on the camera view. The tests then check the shutter, engine choice, the
 * three-second shutter lock, camera failure and the flash switch. The picture is saved off the
 * main thread, so nextStarted polls until a screen is started.
 */
package com.fenrorex.translate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fenrorex.translate.activity.CropActivity;
import com.fenrorex.translate.activity.TakumiAppActivity;
import com.fenrorex.translate.activity.TranslateEngineSelectActivity;
import com.fenrorex.translate.activity.picture.CaptureTranslateActivity;
import com.fenrorex.translate.camera.CameraManager;
import com.fenrorex.translate.camera.MyCameraView;
import com.fenrorex.translate.config.Constants;
import com.fenrorex.translate.utils.SpUtil;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The photo translation screens, with PictureCaptureTest's camera, which hands over a real JPEG. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PictureCaptureTest.PictureCamera.class)
public class PhotoCaptureTest {
    private TakumiAppActivity takumi;
    private MyCameraView cameraView;

    @Before
    public void setUp() {
        // pictures is static, so without this reset it would carry counts over from earlier tests.
        PictureCaptureTest.PictureCamera.pictures = 0;
        // Granting up front keeps the screens from asking for permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        takumi = Robolectric.buildActivity(TakumiAppActivity.class).setup().get();
        cameraView = (MyCameraView) takumi.findViewById(R.id.camera_view);
        cameraView.surfaceCreated(cameraView.getHolder()); // the preview surface opens the camera
    }

    /** The camera is one for the whole run: each test closes it, as leaving a screen would. */
    @After
    public void closeCamera() {
        CameraManager.get().closeDriver();
    }

    @Test
    public void shutterOpensCropAndEngineButtonOpensSelection() throws Exception {
        // The shutter saves the picture and opens the crop screen with a file URI.
        takumi.findViewById(R.id.iv_capture_take_photo).performClick();
        Intent crop = nextStarted(takumi);
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals("file", crop.getData().getScheme());
        assertTrue(new File(crop.getData().getPath()).isFile());
        // -1 as the default tells a missing extra apart; the expected defaults are 0 and 3.
        assertEquals(0, crop.getIntExtra("srcLang", -1));
        assertEquals(3, crop.getIntExtra("dstLang", -1));

        // The engine button is checked on the other capture screen.
        CaptureTranslateActivity activity = Robolectric.buildActivity(CaptureTranslateActivity.class).setup().get();
        activity.findViewById(R.id.iv_trans_engine_set).performClick();
        assertEquals(TranslateEngineSelectActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void chosenEngineIsSavedAndNamedInTheTitle() {
        TranslateEngineSelectActivity select = Robolectric.buildActivity(TranslateEngineSelectActivity.class).setup().get();
        // Choosing the radio button saves the engine and finishes the selection screen.
        select.findViewById(R.id.rb_engine_classiii).performClick();
        assertEquals(SpUtil.ENGINE_CLASSIII, SpUtil.getEngine(select));
        assertTrue(select.isFinishing());

        CaptureTranslateActivity activity = Robolectric.buildActivity(CaptureTranslateActivity.class).setup().get();
        // A screen created afterwards names the saved engine in its title.
        assertEquals(activity.getString(R.string.picture_classiii_translate_engine),
                ((TextView) activity.findViewById(R.id.tv_trans_header_title)).getText().toString());
    }

    @Test
    public void secondShutterPressWithinThreeSecondsTakesNoPicture() throws Exception {
        takumi.findViewById(R.id.iv_capture_take_photo).performClick();
        // Waiting for the crop screen makes sure the first picture is complete before the second
        // press.
        nextStarted(takumi);
        takumi.findViewById(R.id.iv_capture_take_photo).performClick();
        // The second press never reaches takePicture, so the count stays at 1.
        assertEquals(1, PictureCaptureTest.PictureCamera.pictures);
    }

    @Test
    public void cameraErrorHidesTheShutterLoading() {
        CameraManager.get().closeDriver(); // no camera: the shutter's picture fails
        CaptureTranslateActivity activity = Robolectric.buildActivity(CaptureTranslateActivity.class).setup().get();
        for (android.app.Activity screen : new android.app.Activity[] {takumi, activity}) {
            // Each screen has its own shutter id: iv_capture_take_photo on takumi, iv_capture on
            // the other.
            screen.findViewById(screen == takumi ? R.id.iv_capture_take_photo : R.id.iv_capture).performClick();
            // Runs the failure handling posted to the main thread.
            shadowOf(Looper.getMainLooper()).idle();
            // The loading dialog is closed and the failure toast is shown.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertEquals(screen.getString(R.string.picture_trans_failure), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void onlyAUserPressSwitchesTheFlash() {
        CheckBox flash = (CheckBox) takumi.findViewById(R.id.cb_capture_flash);
        // A programmatic change, with the box not pressed, must leave both the torch and
        // FLASHLIGHT off.
        flash.setChecked(true);
        assertFalse(Camera.Parameters.FLASH_MODE_TORCH.equals(flashMode()));
        assertFalse(Constants.FLASHLIGHT);

        flash.setChecked(false);
        // Marking the box pressed makes the click count as a user's press; performClick then
        // checks it.
        flash.setPressed(true);
        flash.performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, flashMode());
        assertTrue(Constants.FLASHLIGHT);
    }

    private static String flashMode() {
        // Reads the flash mode from the camera parameters.
        return CameraManager.get().getCamera().getParameters().getFlashMode();
    }

    /** The picture is saved on a background thread; waits for the screen it then opens. */
    private static Intent nextStarted(android.app.Activity activity) throws InterruptedException {
        // Up to 100 rounds of 50 ms, about five seconds, before failing.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null) return intent;
            Thread.sleep(50);
        }
        throw new AssertionError("no activity started");
    }
}
