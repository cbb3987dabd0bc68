/*
 * Shows a text with an AnimationDrawable drawn after it and starts or stops that drawable's frames
 * when asked.
 */
package com.fenrorex.translate.text.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text with an animated icon after it: the icon shows its first frame until startImageAnim and
 * returns to it on stopImageAnim.
 */
public class TailIconTextView extends TextView {

    private AnimationDrawable mIcon;

    public TailIconTextView(Context context) {
        super(context);
    }

    public TailIconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TailIconTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setText(String text, AnimationDrawable icon) {
        // Stops the old icon first so it no longer runs and is left on its first frame once
        // replaced.
        stopImageAnim();
        mIcon = icon;
        setText(text);
        // Intrinsic bounds use the drawable's own size; a null icon removes the end drawable.
        setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
    }

    public void startImageAnim() {
        // With no icon set, both start and stop do nothing.
        if (mIcon != null) {
            mIcon.start();
        }
    }

    public void stopImageAnim() {
        if (mIcon != null) {
            mIcon.stop();
            mIcon.selectDrawable(0);
        }
    }
}
