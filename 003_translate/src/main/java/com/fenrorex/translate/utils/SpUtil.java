/*
 * Reads and writes the picture translation engine in the private preferences file photo_translate.
 * getEngine falls back to ENGINE_STANDARD, and setEngine stores any int without checking it.
 */
package com.fenrorex.translate.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings of the photo translation screens, kept in one SharedPreferences file.
 */
public class SpUtil {
    private static final String SP_NAME = "photo_translate";
    private static final String KEY_ENGINE = "translate_engine";

    /** Standard translation engine. */
    public static final int ENGINE_STANDARD = 0;
    /** Class-III translation engine. */
    public static final int ENGINE_CLASSIII = 1;

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The chosen engine, {@link #ENGINE_STANDARD} until one is saved.
     */
    public static int getEngine(Context context) {
        return sp(context).getInt(KEY_ENGINE, ENGINE_STANDARD);
    }

    public static void setEngine(Context context, int engine) {
        // apply writes to disk in the background, but the in-memory value updates at once, so a
        // getEngine right after this already sees the new engine.
        sp(context).edit().putInt(KEY_ENGINE, engine).apply();
    }
}
