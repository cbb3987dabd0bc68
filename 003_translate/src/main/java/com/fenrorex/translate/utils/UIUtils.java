/*
 * Toast helper that lets callers pass a context that may be null without checking it first.
 */
package com.fenrorex.translate.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Small UI helpers of the photo translation screens.
 */
public class UIUtils {
    /**
     * Shows a short toast. A null context (a detached fragment) shows nothing.
     */
    public static void showToast(Context context, String text) {
        if (context == null) return;
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
