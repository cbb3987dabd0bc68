package com.fenrorex.universal.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/** Stand-in for the maker's preferences: typed values in one SharedPreferences file. */
public class Preferences {
    private static final String NAME = "universal_prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /** Returns the stored value of the default's type, or the default when none is stored. */
    public static Object getValue(Context context, String key, Object defValue) {
        SharedPreferences sp = prefs(context);
        if (!sp.contains(key)) return defValue;
        if (defValue instanceof Integer) return sp.getInt(key, (Integer) defValue);
        if (defValue instanceof Long) return sp.getLong(key, (Long) defValue);
        if (defValue instanceof Boolean) return sp.getBoolean(key, (Boolean) defValue);
        if (defValue instanceof Float) return sp.getFloat(key, (Float) defValue);
        return sp.getString(key, defValue == null ? null : String.valueOf(defValue));
    }

    public static void setValue(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Integer) editor.putInt(key, (Integer) value);
        else if (value instanceof Long) editor.putLong(key, (Long) value);
        else if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else if (value instanceof Float) editor.putFloat(key, (Float) value);
        else editor.putString(key, value == null ? null : String.valueOf(value));
        editor.apply();
    }
}
