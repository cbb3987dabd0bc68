package com.fenrorex.common.utils;

import android.app.Activity;
import android.os.Build;

/** Stand-in for the maker's status bar helper: colours the activity's status bar. */
public class StatusBarCompat {
    public static void compat(Activity activity, int statusColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(statusColor);
        }
    }
}
