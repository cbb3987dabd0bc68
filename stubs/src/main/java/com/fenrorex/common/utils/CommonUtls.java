package com.fenrorex.common.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;

import com.fenrorex.common.R;
import com.fenrorex.common.view.DialogHelper;

import java.io.File;

/**
 * Stand-in for the maker's common CommonUtls: the low-storage check. When the external storage
 * has less than {@link #LOW_STORE_BYTES} free, a dialog says so and its confirm calls the callback.
 */
public class CommonUtls {
    public static final long LOW_STORE_BYTES = 50L * 1024 * 1024;

    public static void checkSdcardLowStore(Activity activity, final DialogHelper.ICallback callback) {
        File dir = Environment.getExternalStorageDirectory();
        while (dir != null && !dir.exists()) dir = dir.getParentFile();
        if (dir != null && dir.getUsableSpace() >= LOW_STORE_BYTES) return;
        new AlertDialog.Builder(activity)
                .setMessage(R.string.common_sdcard_low_store_tips)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (callback != null) callback.onConfirm();
                    }
                }).show();
    }
}
