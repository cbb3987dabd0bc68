package com.fenrorex.google.speech;

import android.content.Context;

import com.fenrorex.stubs.EspeakEngine;

/** Stand-in for the maker's Google speech engine, handing on to espeak-ng. */
public class GoogleSynthesis extends EspeakEngine {
    public GoogleSynthesis(Context context) {
    }
}
