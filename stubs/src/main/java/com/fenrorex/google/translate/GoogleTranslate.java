package com.fenrorex.google.translate;

import android.content.Context;

import com.fenrorex.stubs.ApertiumEngine;

/** Stand-in for the maker's Google translation engine (engine 1), handing on to apertium. */
public class GoogleTranslate extends ApertiumEngine {
    public GoogleTranslate(Context context) {
        super(context, 1);
    }
}
