package com.fenrorex.universal.speech;

import com.fenrorex.universal.entity.language.Language;

/** Stand-in for the maker's entity: a text to speak, its language, whether to play it, and its session. */
public class SynthesisData {
    private final Language language;
    private final String text;
    private final boolean play;
    private final int session;

    public SynthesisData(Language language, String text, boolean play, int session) {
        this.language = language;
        this.text = text;
        this.play = play;
        this.session = session;
    }

    public Language getLanguage() { return language; }

    public String getText() { return text; }

    public boolean isPlay() { return play; }

    public int getSession() { return session; }
}
