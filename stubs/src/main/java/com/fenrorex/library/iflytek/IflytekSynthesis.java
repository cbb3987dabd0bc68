package com.fenrorex.library.iflytek;

import android.content.Context;

import com.fenrorex.stubs.EspeakEngine;

/** Stand-in for the maker's iFlytek speech engine, handing on to espeak-ng. */
public class IflytekSynthesis extends EspeakEngine {
    public IflytekSynthesis(Context context) {
    }
}
