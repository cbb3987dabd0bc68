package com.fenrorex.universal.translate;

import com.fenrorex.universal.entity.translate.TransRespone;

/** Stand-in for the maker's callback of Translate: a result, or the request id with an error code. */
public interface ITranslateCallback {
    void onError(int id, int what);

    void onResult(TransRespone respone);

    void onException(int id, int what);
}
