package com.fenrorex.logger;

import android.util.Log;

/** Stand-in for the maker's logger library: writes to android.util.Log under one tag. */
public class Logger {
    private static final String TAG = "Translate";

    public static void d(String msg) { Log.d(TAG, String.valueOf(msg)); }

    public static void i(String msg) { Log.i(TAG, String.valueOf(msg)); }

    public static void w(String msg) { Log.w(TAG, String.valueOf(msg)); }

    public static void e(String msg) { Log.e(TAG, String.valueOf(msg)); }
}
