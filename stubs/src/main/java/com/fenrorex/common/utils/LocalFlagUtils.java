package com.fenrorex.common.utils;

import android.content.Context;

import com.fenrorex.common.R;

/**
 * Stand-in for the maker's common LocalFlagUtils: the flag drawable kept in the app for a flag id
 * (the stub language list gives each language the flag id of its language id), shown while or
 * when the flag image cannot be loaded.
 */
public class LocalFlagUtils {
    public static int getLocalFlagWithLangId(Context context, int flagId) {
        switch (flagId) {
            case 0: return R.drawable.common_flag_english;
            case 1: return R.drawable.common_flag_chinese;
            case 2: return R.drawable.common_flag_french;
            case 3: return R.drawable.common_flag_spanish;
            case 4: return R.drawable.common_flag_catalan;
            default: return R.drawable.common_flag_unknown;
        }
    }
}
