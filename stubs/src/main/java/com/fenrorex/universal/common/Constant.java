package com.fenrorex.universal.common;

import android.os.Environment;

/** Stand-in for the maker's constants: the app's folder on external storage. */
public class Constant {
    public static final String ROOT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Fenrorex";
}
