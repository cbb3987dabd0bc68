package com.fenrorex.baidu.translate;

import android.content.Context;

import com.fenrorex.stubs.ApertiumEngine;

/** Stand-in for the maker's Baidu translation engine (engine 3), handing on to apertium. */
public class BaiduTranslate extends ApertiumEngine {
    public BaiduTranslate(Context context) {
        super(context, 3);
    }
}
