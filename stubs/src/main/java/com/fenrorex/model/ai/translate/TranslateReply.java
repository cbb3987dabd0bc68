package com.fenrorex.model.ai.translate;

/** Stand-in for the maker's model.ai library: the translation of one TranslateModel session. */
public class TranslateReply {
    private final int session;
    private final String resultText;

    public TranslateReply(int session, String resultText) {
        this.session = session;
        this.resultText = resultText;
    }

    public int getSession() { return session; }

    public String getResultText() { return resultText; }
}
