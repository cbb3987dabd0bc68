package com.fenrorex.universal.entity.http;

/** Stand-in for the maker's request envelope, sent as JSON: who asks (token, version, platform, sdk), a flag and the body. */
public class BaseMsg<T> {
    private String token;
    private String version;
    private String platform;
    private String sdk;
    private int encrypt;
    private T body;

    public BaseMsg(String token, String version, String platform, String sdk, int encrypt, T body) {
        this.token = token;
        this.version = version;
        this.platform = platform;
        this.sdk = sdk;
        this.encrypt = encrypt;
        this.body = body;
    }

    public T getBody() { return body; }
}
