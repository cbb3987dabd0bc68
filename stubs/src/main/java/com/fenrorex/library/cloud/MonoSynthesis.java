package com.fenrorex.library.cloud;

import android.content.Context;

import com.fenrorex.stubs.EspeakEngine;

/** Stand-in for the maker's Mono speech engine, handing on to espeak-ng. */
public class MonoSynthesis extends EspeakEngine {
    public MonoSynthesis(Context context) {
    }
}
