/*
 * Checks CommonDialog in one pass. The same dialog is shown three times, first with confirm and
 * cancel buttons, then with a single confirm button, and the calls list records which callback
 * each click ran.
 */
package com.fenrorex.translate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.fenrorex.translate.dialog.CommonDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The common dialog's buttons dismiss it and call their callbacks. */
@RunWith(RobolectricTestRunner.class)
public class CommonDialogTest {
    @Test
    public void confirmAndCancelDismissAndCallBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> calls = new ArrayList<>();
        // Each setter returns the dialog, so the options chain before show.
        CommonDialog dialog = new CommonDialog(activity).setContent("Delete 2 pictures?").isCancelVisible(true)
                .setConfirmClick(() -> calls.add("confirm"))
                .setCancelClick(() -> calls.add("cancel"));
        dialog.show();
        // The content text is shown in tv_csv_file_generate_tips.
        assertEquals("Delete 2 pictures?", ((TextView) dialog.findViewById(R.id.tv_csv_file_generate_tips)).getText().toString());
        dialog.findViewById(R.id.tv_csv_file_generate_sure).performClick();
        assertFalse(dialog.isShowing());

        dialog.show();
        dialog.findViewById(R.id.tv_csv_file_generate_cancel).performClick();
        assertFalse(dialog.isShowing());

        // Hiding cancel swaps the two-button row for a single button labelled by confirmText.
        dialog.isCancelVisible(false).confirmText("Got it").show();
        assertEquals(View.GONE, dialog.findViewById(R.id.ll_sure_and_cancel_view).getVisibility());
        TextView single = (TextView) dialog.findViewById(R.id.tv_csv_file_generate_single_sure);
        assertEquals("Got it", single.getText().toString());
        single.performClick();
        assertFalse(dialog.isShowing());
        // The order proves the single button runs the same confirm callback.
        assertEquals("[confirm, cancel, confirm]", calls.toString());
    }
}
