package com.fenrorex.universal.entity.iso;

/** Stand-in for the maker's entity: the code one engine uses for a language. */
public class LanguageISO {
    private final String language;

    public LanguageISO(String language) { this.language = language; }

    public String getLanguage() { return language; }
}
