package com.fenrorex.universal.entity.language;

/** Stand-in for the maker's language entity: one entry of the stub language list (ConfigUtils). */
public class Language {
    private final int id;
    private final String name;
    private final String subname;

    public Language(int id, String name, String subname) {
        this.id = id;
        this.name = name;
        this.subname = subname;
    }

    public int getId() { return id; }

    public String getName() { return name; }

    public String getSubname() { return subname; }
}
