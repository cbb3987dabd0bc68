package com.fenrorex.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

/**
 * Stand-in for the maker's side-key handler. A long press of the intercom key (F1 here) or the
 * dialogue key (F2) is consumed and reported; the jumps broadcast the maker's action for that
 * screen, which the host device's apps would answer.
 */
public abstract class LongKeyHandler {
    public static final int KEYCODE_INTERCOM = KeyEvent.KEYCODE_F1;
    public static final int KEYCODE_DIALOGUE = KeyEvent.KEYCODE_F2;
    public static final String ACTION_INTERCOM = "com.fenrorex.action.INTERCOM";
    public static final String ACTION_DIALOGUE = "com.fenrorex.action.DIALOGUE";

    private final Activity activity;

    public LongKeyHandler(Activity activity) {
        this.activity = activity;
    }

    public abstract void onIntercomLongPressed();

    public abstract void onDialogueLongPressed();

    /** True when the event is a side key's, which is then not passed on. */
    public boolean handler(KeyEvent event) {
        int code = event.getKeyCode();
        if (code != KEYCODE_INTERCOM && code != KEYCODE_DIALOGUE) return false;
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 1) {
            if (code == KEYCODE_INTERCOM) onIntercomLongPressed();
            else onDialogueLongPressed();
        }
        return true;
    }

    public void jumpToIntercom() {
        activity.sendBroadcast(new Intent(ACTION_INTERCOM));
    }

    public void jumpToDialogue() {
        activity.sendBroadcast(new Intent(ACTION_DIALOGUE));
    }
}
