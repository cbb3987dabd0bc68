package com.fenrorex.universal.utils;

import android.content.Context;

import com.fenrorex.universal.entity.language.Language;

/** Stand-in for the maker's helper: looks languages up in the stub language list. */
public class LanguageHelper {
    private final Context context;

    private LanguageHelper(Context context) { this.context = context; }

    public static LanguageHelper build(Context context) { return new LanguageHelper(context); }

    public Language getLanguage(int langId) { return ConfigUtils.INSTANCE.getLanguage(context, langId); }
}
