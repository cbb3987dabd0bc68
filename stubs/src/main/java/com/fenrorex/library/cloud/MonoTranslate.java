package com.fenrorex.library.cloud;

import com.fenrorex.stubs.ApertiumEngine;

/** Stand-in for the maker's Mono cloud translation engine (engine 4), handing on to apertium. */
public class MonoTranslate extends ApertiumEngine {
    public MonoTranslate() {
        super(null, 4);
    }
}
