package com.fenrorex.universal.utils;

import android.os.SystemClock;
import android.util.SparseArray;

/**
 * Stand-in for the maker's helper: drops a second tap on the same key within the interval.
 */
public class KeyAntiShake {
    private static final SparseArray<Long> LAST_TAP = new SparseArray<>();

    /** True when the key was accepted less than intervalMs ago; otherwise records this tap. */
    public static synchronized boolean isFastDoubleClick(int key, long intervalMs) {
        long now = SystemClock.elapsedRealtime();
        Long last = LAST_TAP.get(key);
        if (last != null && now >= last && now - last < intervalMs) return true;
        LAST_TAP.put(key, now);
        return false;
    }
}
