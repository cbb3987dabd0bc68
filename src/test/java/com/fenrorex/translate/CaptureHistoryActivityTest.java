/*
 * Robolectric tests of the capture history screen's batch mode. Each test starts from two stored
 * pictures, cat and dog, shown in the grid with batch selection switched on. The tests then check
 * deleting, select-all, CSV export and export with nothing checked. Database work and export
 * finish off the main thread, so the tests poll with waitFor, which runs due main-looper tasks
 * between short sleeps. They read the shown dialog through ShadowDialog and find exported files
 * under Bookmark/CSV in external storage.
 */
package com.fenrorex.translate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fenrorex.translate.activity.picture.CaptureHistoryActivity;
import com.fenrorex.translate.database.PictureTransHistoryDB;
import com.fenrorex.translate.entity.PictureTransHistory;
import com.fenrorex.universal.thread.ExecutorManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.stream.Collectors;
import java.util.stream.Stream;

@RunWith(RobolectricTestRunner.class)
public class CaptureHistoryActivityTest {
    private PictureTransHistoryDB db;
    private ActivityController<CaptureHistoryActivity> controller;
    private CaptureHistoryActivity activity;
    private RecyclerView grid;

    @Before
    public void setUp() throws Exception {
        db = new PictureTransHistoryDB(RuntimeEnvironment.getApplication());
        store("cat.jpg", "cat", "gato");
        store("dog.jpg", "dog", "perro");
        // setup drives the activity through create, start and resume so the grid starts loading
        // rows.
        controller = Robolectric.buildActivity(CaptureHistoryActivity.class).setup();
        activity = controller.get();
        grid = activity.findViewById(R.id.rc_preview_recyclerView);
        // The grid fills asynchronously, so both rows must be shown before batch mode is switched
        // on and cells are looked up.
        waitFor(() -> grid.getChildCount() == 2);
        activity.findViewById(R.id.picture_tans_header_right_icon_two).performClick(); // batch mode
        // Lets the mode switch redraw the cells' check boxes before a test reads them.
        idle();
    }

    @Test
    public void deleteCheckedRowLeavesOneInGridAndDatabase() throws Exception {
        // Position 0 is dog, the newest row.
        cell(0).performClick();
        activity.findViewById(R.id.iv_picture_tans_header_delete).performClick();
        clickDialog(R.id.tv_delete_ok);
        // Both counts must drop to one, so the grid and the database agree.
        waitFor(() -> grid.getChildCount() == 1 && db.query().size() == 1);
    }

    @Test
    public void allCheckChecksEveryRowAndOneUncheckClearsIt() {
        CheckBox all = activity.findViewById(R.id.cb_picture_tans_header_check);
        all.setPressed(true); // a user's tap
        all.performClick();
        all.setPressed(false);
        idle();
        // Select-all checks every row.
        assertTrue(cell(0).isChecked() && cell(1).isChecked());
        // Unchecking one row must clear the select-all box while the other row stays checked.
        cell(1).performClick();
        idle();
        assertFalse(all.isChecked());
        assertTrue(cell(0).isChecked());
    }

    @Test
    public void exportWritesImageAndCsvLineOfEachCheckedRow() throws Exception {
        // Position 1 is cat, the older row.
        cell(1).performClick();
        activity.findViewById(R.id.iv_picture_tans_header_csv_export).performClick();
        clickDialog(R.id.tv_delete_ok);
        String done = activity.getString(R.string.picture_csv_file_generate_tips);
        // The export is done once the dialog shows the file-generated tip.
        waitFor(() -> done.equals(dialogText()));
        List<File> files = exported();
        // Two files: the checked picture and the CSV.
        assertEquals(2, files.size());
        File csv = files.stream().filter(f -> f.getName().endsWith(".csv")).findFirst().get();
        List<String> lines = Files.readAllLines(csv.toPath());
        // One line besides the cat row's line, which holds both the source and the translated
        // text.
        assertEquals(2, lines.size());
        assertTrue(lines.get(1).contains("cat") && lines.get(1).contains("gato"));
        // The checked picture is written as 1.jpg.
        assertTrue(files.stream().anyMatch(f -> f.getName().equals("1.jpg")));
    }

    @Test
    public void exportStillRunningWhenTheScreenIsLeftEndsWithoutAnError() throws Exception {
        // A task blocked on the latch holds the common executor, so the export queues behind it
        // and can only run after the screen is destroyed.
        ExecutorService common = ExecutorManager.Companion.build().getCommonThread();
        CountDownLatch hold = new CountDownLatch(1);
        Future<Thread> before = common.submit(() -> { hold.await(); return Thread.currentThread(); });
        cell(1).performClick();
        activity.findViewById(R.id.iv_picture_tans_header_csv_export).performClick();
        clickDialog(R.id.tv_delete_ok); // queued behind the held task
        // The screen is destroyed while the export is still queued.
        controller.pause().stop().destroy();
        // Releasing the latch lets the held task end and the queued export run.
        hold.countDown();
        // an exception in the export would have ended the thread it ran on
        assertSame(before.get(), common.submit(Thread::currentThread).get());
        // The export still writes both files after the screen is gone.
        assertEquals(2, exported().size());
        idle();
        // No file-generated tip appears once the screen is gone.
        assertNotEquals(activity.getString(R.string.picture_csv_file_generate_tips), dialogText());
    }

    @Test
    public void exportWithNothingCheckedWritesNothing() throws Exception {
        // With no row checked, export only shows the select-picture tip.
        activity.findViewById(R.id.iv_picture_tans_header_csv_export).performClick();
        idle();
        assertEquals(activity.getString(R.string.picture_csv_please_select_picture_tips), dialogText());
        assertTrue(exported().isEmpty());
    }

    /**
     * Writes a small file whose bytes are its own name, then stores a row pointing to it with
     * destination language 3.
     */
    private void store(String name, String src, String dst) throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(name.getBytes());
        }
        PictureTransHistory history = new PictureTransHistory();
        history.setSrcImagePath(picture.getAbsolutePath());
        history.setSrcTranText(src);
        history.setDstTranText(dst);
        history.setDstLangId(3);
        db.insert(history);
        Thread.sleep(2); // distinct times: dog is the newest, shown first
    }

    private CheckBox cell(int position) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, which
        // would throw here; setUp waits for both rows first.
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.cb_capture_history_check);
    }

    private void clickDialog(int id) {
        idle();
        // Idling before the click lets the dialog show; idling after runs what the click posted.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle();
    }

    private String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Gives null when no dialog has been shown yet.
        return dialog == null ? null : ((TextView) dialog.findViewById(R.id.tv_center_dialog_content)).getText().toString();
    }

    private List<File> exported() throws Exception {
        File root = new File(Environment.getExternalStorageDirectory(), "Bookmark/CSV");
        // A missing folder means nothing was exported, and returning early keeps Files.walk from
        // failing.
        if (!root.exists()) return java.util.Collections.emptyList();
        try (Stream<java.nio.file.Path> walk = Files.walk(root.toPath())) {
            // The walk is recursive, so files in subfolders count too; the stream is closed by the
            // try.
            return walk.map(java.nio.file.Path::toFile).filter(File::isFile).collect(Collectors.toList());
        }
    }

    private static void idle() {
        // Advances the paused main looper's clock by 50 ms, running tasks due by then, including
        // delayed ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // Up to 200 rounds of idling plus a 10 ms sleep; the final assert reports a condition that
        // never held.
        for (int i = 0; i < 200 && !condition.call(); i++) {
            idle();
            Thread.sleep(10);
        }
        assertTrue(condition.call());
    }
}
