package com.fenrorex.model.ai.translate;

/** Stand-in for the maker's model.ai library: the outcome of a TranslateModel, on the main thread. */
public interface ICallback {
    void onError(int error, int session);

    void onResult(TranslateReply result);
}
