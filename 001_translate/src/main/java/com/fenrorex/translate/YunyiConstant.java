package com.fenrorex.translate;

/**
 * Holds the service base URL, which keeps its trailing slash because Retrofit's baseUrl requires
 * one.
 */
public class YunyiConstant {
    //翻译的域名url
    // the system property "yunyi.url" points it elsewhere (e.g. at the stand-in com.fenrorex.stubs.NmtServer)
    public static final String PATH_YUNYI_TRANSLATE = System.getProperty("yunyi.url", "https://nmt.xmu.edu.cn/");
}
