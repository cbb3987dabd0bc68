package com.fenrorex.universal.entity.translate;

/** Stand-in for the maker's entity: the translation of one TransRequest, under its session (the request id). */
public class TransRespone {
    private final int session;
    private final String src;
    private final String text;

    public TransRespone(int session, String src, String text) {
        this.session = session;
        this.src = src;
        this.text = text;
    }

    public int getSession() { return session; }

    public String getSrc() { return src; }

    public String getText() { return text; }
}
