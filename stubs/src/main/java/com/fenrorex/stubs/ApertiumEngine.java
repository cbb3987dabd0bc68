package com.fenrorex.stubs;

import android.content.Context;
import android.text.TextUtils;

import com.fenrorex.universal.entity.iso.LanguageISO;
import com.fenrorex.universal.entity.translate.Result;
import com.fenrorex.universal.entity.translate.TransResult;
import com.fenrorex.universal.translate.ITranslate;
import com.fenrorex.universal.utils.ConfigUtils;

/**
 * Stand-in helper: the common body of the maker's translation engines. Looks up the engine's codes
 * in ConfigUtils and hands the text on to apertium. State 58001: a language without a code;
 * 59001: apertium gave no translation (a missing pair).
 */
public abstract class ApertiumEngine implements ITranslate {
    public static final int STATE_OK = 0;
    public static final int STATE_NO_CODE = 58001;
    public static final int STATE_FAILED = 59001;

    private final Context context;
    private final int engine;

    protected ApertiumEngine(Context context, int engine) {
        this.context = context;
        this.engine = engine;
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void retryCount(int count) {
    }

    @Override
    public TransResult translate(int session, String content, int srcId, int dstId) {
        LanguageISO src = ConfigUtils.INSTANCE.getTranslateISO(context, engine, srcId);
        LanguageISO dst = ConfigUtils.INSTANCE.getTranslateISO(context, engine, dstId);
        String from = src == null ? "" : src.getLanguage();
        String to = dst == null ? "" : dst.getLanguage();
        if (TextUtils.isEmpty(from) || TextUtils.isEmpty(to)) {
            return new TransResult(session, from, to, STATE_NO_CODE, "no code", new Result[1]);
        }
        String text = Apertium.translate(from, to, content);
        if (text == null) {
            return new TransResult(session, from, to, STATE_FAILED, "no translation", new Result[1]);
        }
        Result result = new Result();
        result.setSrc(content);
        result.setDst(text);
        return new TransResult(session, from, to, STATE_OK, "", new Result[]{result});
    }
}
