package com.fenrorex.moui.common.utils;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the maker's moui library: tells the device's other speakers (talkback, tour
 * playback) to stop or resume, by broadcasts within this package.
 */
public class BroadcastsUtil {
    public static final String ACTION_STOP_TALKBACK = "com.fenrorex.moui.action.STOP_TALKBACK";
    public static final String ACTION_RECOVER_TALKBACK = "com.fenrorex.moui.action.RECOVER_TALKBACK";
    public static final String ACTION_STOP_TOUR_PLAY = "com.fenrorex.moui.action.STOP_TOUR_PLAY";

    public static void sendStopTalkbackBoastcasts(Context context) {
        send(context, ACTION_STOP_TALKBACK);
    }

    public static void sendRecoverTalkbackBoastcasts(Context context) {
        send(context, ACTION_RECOVER_TALKBACK);
    }

    public static void sendStopTourPlayBroadcast(Context context) {
        send(context, ACTION_STOP_TOUR_PLAY);
    }

    private static void send(Context context, String action) {
        context.sendBroadcast(new Intent(action).setPackage(context.getPackageName()));
    }
}
