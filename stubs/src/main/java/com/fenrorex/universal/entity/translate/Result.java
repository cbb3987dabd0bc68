package com.fenrorex.universal.entity.translate;

/** Stand-in for the maker's entity: one translated piece, its source and its translation. */
public class Result {
    private String src;
    private String dst;

    public String getSrc() { return src; }

    public void setSrc(String src) { this.src = src; }

    public String getDst() { return dst; }

    public void setDst(String dst) { this.dst = dst; }
}
