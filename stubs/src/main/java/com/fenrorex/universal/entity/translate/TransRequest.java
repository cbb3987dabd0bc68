package com.fenrorex.universal.entity.translate;

import com.fenrorex.universal.entity.language.Language;

/** Stand-in for the maker's entity: one text to translate, its id (the session) and its language pair. */
public class TransRequest {
    private final int id;
    private final Language srcLanguage;
    private final Language dstLanguage;
    private final String text;
    private final String extra;

    public TransRequest(int id, Language srcLanguage, Language dstLanguage, String text, String extra) {
        this.id = id;
        this.srcLanguage = srcLanguage;
        this.dstLanguage = dstLanguage;
        this.text = text;
        this.extra = extra;
    }

    public int getId() { return id; }

    public Language getSrcLanguage() { return srcLanguage; }

    public Language getDstLanguage() { return dstLanguage; }

    public String getText() { return text; }

    public String getExtra() { return extra; }
}
