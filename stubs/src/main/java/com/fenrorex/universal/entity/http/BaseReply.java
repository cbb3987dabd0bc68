package com.fenrorex.universal.entity.http;

/** Stand-in for the maker's reply envelope, read from JSON: a code (8000 is success), a message and the body. */
public class BaseReply<T> {
    private int code;
    private String msg;
    private T body;

    public int getCode() { return code; }

    public String getMsg() { return msg; }

    public T getBody() { return body; }
}
