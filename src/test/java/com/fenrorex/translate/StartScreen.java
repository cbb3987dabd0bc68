/*
 * Launches one activity, chosen by the "screen" property and TranslatePickActivity by default,
 * then prints its visible texts and saves a 1080 by 1920 PNG of it under target/. Before building,
 * it registers a back-facing camera 0 with ShadowCamera and builds the input intent. For the
 * preview screen it then waits while the loading dialog is showing. After a final main-looper
 * idle, the decor view is walked depth-first for texts, then measured, laid out and drawn into a
 * bitmap.
 */
package com.fenrorex.translate;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrorex.translate.activity.CropActivity;
import com.fenrorex.translate.activity.preview.PicturePreviewActivity;
import com.fenrorex.translate.database.PictureTransHistoryDB;
import com.fenrorex.translate.entity.PictureTransHistory;
import com.fenrorex.universal.common.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): launches the screen named by the system property "screen" (a class
 * name, simple or full) under Robolectric with the stand-in services on 127.0.0.1, prints the
 * screen's visible texts and saves a PNG of it under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {

    @Test
    public void start() throws Exception {
        // The camera is registered before the activity is built, so a screen that opens camera 0
        // while it is being created can find it.
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, info);

        Class<? extends Activity> screen = screenClass(System.getProperty("screen", "TranslatePickActivity"));
        Activity activity = Robolectric.buildActivity(screen, input(screen)).setup().get();
        // Only the preview screen waits here: at most 100 rounds of 100 ms, about 10 s, while its
        // dialog shows. For any other screen the class check stops the loop at once.
        for (int i = 0; i < 100 && activity.getClass() == PicturePreviewActivity.class && loading(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        // The last idle delivers work posted to the main thread, so the printed texts and the
        // picture include it.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("== " + screen.getName() + " ==");
        View root = activity.getWindow().getDecorView();
        printTexts(root);

        // The view is measured and laid out at exactly 1080 by 1920, so the drawn view fills the
        // bitmap of the same size.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative "target" folder and the simple class name mean each run overwrites that
        // screen's earlier PNG.
        File png = new File("target", screen.getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + png.getAbsolutePath());
    }

    /**
     * The crop and preview screens need a picture: the sample picture (English words) as the
     * crop's URI, or stored as a history row (English to Spanish, whole picture) for the preview.
     */
    private static Intent input(Class<? extends Activity> screen) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // Any other screen gets an intent with no data or extras.
        if (screen != CropActivity.class && screen != PicturePreviewActivity.class) return intent;
        File picture = new File(Constant.ROOT_PATH + "/PhotoTranslate/start.png");
        picture.getParentFile().mkdirs();
        try (InputStream in = StartScreen.class.getResourceAsStream("/picture/words.png")) {
            // The picture path is fixed, so an earlier run's copy is replaced.
            Files.copy(in, picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        if (screen == CropActivity.class) return intent.setData(Uri.fromFile(picture));
        // Decoded once here so that the native graphics start on this thread, not in the race of
        // the preview's two decoding threads, which can abort the JVM.
        BitmapFactory.decodeFile(picture.getPath());
        PictureTransHistory history = new PictureTransHistory();
        history.setSrcLangId(0);
        history.setDstLangId(3);
        history.setSrcImagePath(picture.getPath());
        // The id returned by insert is stored on the row, so the extra refers to the row just
        // stored.
        history.setId(new PictureTransHistoryDB(RuntimeEnvironment.getApplication()).insert(history));
        return intent.putExtra("PictureTransHistory", history);
    }

    private static boolean loading() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> screenClass(String name) throws Exception {
        // Searches the activities declared by the app's package. A name matches either in full or
        // as the part after a dot; for example, "CropActivity" matches any declared name ending in
        // ".CropActivity". The first match wins, and no match throws IllegalArgumentException.
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        ActivityInfo[] activities = pm.getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(),
                PackageManager.GET_ACTIVITIES).activities;
        for (ActivityInfo a : activities) {
            if (a.name.equals(name) || a.name.endsWith("." + name)) {
                return (Class<? extends Activity>) Class.forName(a.name);
            }
        }
        throw new IllegalArgumentException("no screen " + name);
    }

    private static void printTexts(View view) {
        // isShown also checks the ancestors, so a hidden view is skipped together with all of its
        // children.
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Blank or whitespace-only texts are not printed.
            if (text != null && text.toString().trim().length() > 0) System.out.println(text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
