package com.fenrorex.universal.translate;

import com.fenrorex.universal.entity.translate.TransResult;

/** Stand-in for the maker's engine interface: one translation engine registered with Translate. */
public interface ITranslate {
    void onDestroy();

    void retryCount(int count);

    TransResult translate(int session, String content, int srcId, int dstId);
}
