/*
 * Shared constants: codes for which language list is being picked, history display limits, a
 * network timeout in seconds, the web-service base address, the picture-translation path and an
 * intent extra key.
 */
package com.fenrorex.translate.common;

public class TRSConstant {
    public static final int TYPE_TEXT_TRANS_SRC_LANG = 0; // 文本翻译源语言
    public static final int TYPE_TEXT_TRANS_DST_LANG = 1; // 文本翻译目标语言
    public static final int TYPE_PICTURE_TRANS_SRC_LANG = 2; // 图片翻译源语言
    public static final int TYPE_PICTURE_TRANS_DST_LANG = 3; // 图片翻译目标语言

    /**
     * LangSelectHistoryDB.queryByType also uses this as its row limit.
     */
    public static final int MAX_SHOW_LANGUAGE_HISTORY = 5; // 语言界面最大显示历史语言条数
    /**
     * PictureTransHistoryDB.clean deletes every record after this many, newest first.
     */
    public static final int MAX_SHOW_PICTURE_TRANS_HISTORY = 10; // 图片翻译最大显示历史结果个数

    public static final int NETWORK_CONN_TIMEOUT_S = 6; // 网络连接超时时间：s

    public static final String HTTP_BASE_URL = "https://service.example/webapi/"; // webapi服务
    public static final String PATH_PICTURE_TRANSLATE = "/mono-biz-app/translation/imgTextTranslate.shtml"; // 图片翻译服务路径

    // intent extra
    public static final String EXTRA_PICTURE_TRANS_HISTORY = "PictureTransHistory";
}
