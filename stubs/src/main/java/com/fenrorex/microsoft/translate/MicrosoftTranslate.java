package com.fenrorex.microsoft.translate;

import android.content.Context;

import com.fenrorex.stubs.ApertiumEngine;

/** Stand-in for the maker's Microsoft translation engine (engine 2), handing on to apertium. */
public class MicrosoftTranslate extends ApertiumEngine {
    public MicrosoftTranslate(Context context) {
        super(context, 2);
    }
}
