package com.fenrorex.universal.entity.flag;

/** Stand-in for the maker's entity: a language's flag, its id and its image address. */
public class Flag {
    private final int id;
    private final String flag;

    public Flag(int id, String flag) {
        this.id = id;
        this.flag = flag;
    }

    public int getId() { return id; }

    public String getFlag() { return flag; }
}
