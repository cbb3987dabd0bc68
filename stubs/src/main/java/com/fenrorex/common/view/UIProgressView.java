package com.fenrorex.common.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** Stand-in for the maker's progress view: a small dialog with a spinner and an optional message. */
public class UIProgressView {
    private final Dialog dialog;
    private final TextView messageView;

    public UIProgressView(Context context) {
        dialog = new Dialog(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(40, 40, 40, 40);
        layout.addView(new ProgressBar(context));
        messageView = new TextView(context);
        layout.addView(messageView);
        dialog.setContentView(layout);
    }

    public UIProgressView setTextColor(int color) {
        messageView.setTextColor(color);
        return this;
    }

    public UIProgressView setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public UIProgressView setMessage(int resId) {
        messageView.setText(resId);
        return this;
    }

    public UIProgressView show() {
        dialog.show();
        return this;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
