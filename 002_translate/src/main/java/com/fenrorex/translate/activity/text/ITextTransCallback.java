/*
 * Reports from a text translation model: a result or error code, a new history list, and playback
 * start and end for an entry.
 */
package com.fenrorex.translate.activity.text;

import com.fenrorex.translate.entity.TextTransHistory;

import java.util.List;

public interface ITextTransCallback {
    void onTransResult(TextTransHistory history);
    void onTransError(int errCode);
    void onUpdateHistory(List<TextTransHistory> histories);
    void onPlayStart(boolean isSrc, TextTransHistory history);
    void onPlayFinish(boolean isSrc, TextTransHistory history);
}
