/*
 * Request body holding the source and destination language ids; both are 0 until set.
 */
package com.fenrorex.translate.entity;

/**
 * Body of a picture recognition request: the source and destination language ids.
 */
public class PictureRecognizeReq {
    private int from;
    private int to;

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public int getTo() {
        return to;
    }

    public void setTo(int to) {
        this.to = to;
    }
}
