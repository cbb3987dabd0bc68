package com.fenrorex.common.utils;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the maker's common BroadcastUtil: tells the device whether the intercom side key
 * may start the intercom, by a broadcast that carries the new state.
 */
public class BroadcastUtil {
    public static final String ACTION_INTERCOM_ENABLED = "com.fenrorex.common.action.INTERCOM_ENABLED";
    public static final String EXTRA_ENABLED = "enabled";

    public static void enabledIntercomBroadcast(Context context, boolean enabled) {
        if (context == null) return;
        Intent intent = new Intent(ACTION_INTERCOM_ENABLED);
        intent.putExtra(EXTRA_ENABLED, enabled);
        context.sendBroadcast(intent);
    }
}
