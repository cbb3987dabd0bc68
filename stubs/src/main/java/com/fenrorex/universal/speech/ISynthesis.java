package com.fenrorex.universal.speech;

import com.fenrorex.universal.entity.language.Language;

/** Stand-in for the maker's speech engine interface: one engine registered with Synthesis. */
public interface ISynthesis {
    /** WAV audio (16-bit mono PCM) of the text, or null when the engine cannot speak it. */
    byte[] synthesis(Language language, String text);
}
