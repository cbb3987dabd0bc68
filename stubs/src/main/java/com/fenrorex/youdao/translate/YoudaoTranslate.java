package com.fenrorex.youdao.translate;

import android.content.Context;

import com.fenrorex.stubs.ApertiumEngine;

/** Stand-in for the maker's Youdao translation engine (engine 5), handing on to apertium. */
public class YoudaoTranslate extends ApertiumEngine {
    public YoudaoTranslate(Context context) {
        super(context, 5);
    }
}
