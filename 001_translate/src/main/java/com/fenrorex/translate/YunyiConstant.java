package com.fenrorex.translate;

/**
 * Holds the service base URL, which keeps its trailing slash because Retrofit's baseUrl requires
 * one.
 */
public class YunyiConstant {
    //翻译的域名url
    public static final String PATH_YUNYI_TRANSLATE = "https://nmt.xmu.edu.cn/";
}
