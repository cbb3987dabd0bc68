package com.fenrorex.model.ai.translate;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fenrorex.stubs.Apertium;
import com.fenrorex.universal.entity.iso.LanguageISO;
import com.fenrorex.universal.utils.ConfigUtils;

/**
 * Stand-in for the maker's model.ai library: translates one text on a worker thread by handing on
 * to apertium, and reports onResult or onError(code, session) on the main thread.
 */
public class TranslateModel {
    /** A language without a code in the language list. */
    public static final int ERROR_LANGUAGE = 58001;
    /** apertium lacks the pair or failed. */
    public static final int ERROR_TRANSLATE = 59000;

    private final Context context;
    private final ICallback callback;
    private final int session;
    private final int srcLangId;
    private final int dstLangId;
    private final String text;

    private TranslateModel(Creator c) {
        context = c.context;
        callback = c.callback;
        session = c.session;
        srcLangId = c.srcLangId;
        dstLangId = c.dstLangId;
        text = c.text;
    }

    public static Creator creator(Context context) {
        return new Creator(context);
    }

    /** Starts the translation; false when there is no text to translate. */
    public boolean start() {
        if (text == null || text.isEmpty()) return false;
        new Thread(() -> {
            String src = code(srcLangId);
            String dst = code(dstLangId);
            String result = src == null || dst == null ? null : Apertium.translate(src, dst, text);
            int error = src == null || dst == null ? ERROR_LANGUAGE : ERROR_TRANSLATE;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (callback == null) return;
                if (result == null) callback.onError(error, session);
                else callback.onResult(new TranslateReply(session, result));
            });
        }, "TranslateModel").start();
        return true;
    }

    private String code(int langId) {
        LanguageISO iso = ConfigUtils.INSTANCE.getTranslateISO(context, 0, langId);
        return iso == null || iso.getLanguage().isEmpty() ? null : iso.getLanguage();
    }

    public static class Creator {
        private final Context context;
        private ICallback callback;
        private int session;
        private int srcLangId;
        private int dstLangId;
        private String text;

        Creator(Context context) { this.context = context; }

        public Creator callback(ICallback callback) { this.callback = callback; return this; }

        public Creator session(int session) { this.session = session; return this; }

        public Creator srcLangId(int srcLangId) { this.srcLangId = srcLangId; return this; }

        public Creator dstLangId(int dstLangId) { this.dstLangId = dstLangId; return this; }

        public Creator text(String text) { this.text = text; return this; }

        public TranslateModel build() { return new TranslateModel(this); }
    }
}
