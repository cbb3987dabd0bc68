/*
 * Does the data work for text translation and speech. The constructor registers translation
 * engines on a Translate instance and starts it, registers speech engines on the shared Synthesis
 * instance, and opens the history databases and preferences. translate() stores the input as a
 * history row and queues a request keyed by that row's id. translateCallback then fills in the
 * result or deletes the row, and reports to ITextTransCallback. synthesis() speaks one side of a
 * history row and remembers which side and which row, so the synthesis callbacks can report them.
 * Chosen languages are saved both in SharedPreferences and as rows in the language history
 * database.
 */
package com.fenrorex.translate.activity.text;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenrorex.baidu.translate.BaiduTranslate;
import com.fenrorex.google.speech.GoogleSynthesis;
import com.fenrorex.google.translate.GoogleTranslate;
import com.fenrorex.library.cloud.MonoSynthesis;
import com.fenrorex.library.cloud.MonoTranslate;
import com.fenrorex.library.iflytek.IflytekSynthesis;
import com.fenrorex.logger.Logger;
import com.fenrorex.microsoft.translate.MicrosoftTranslate;
import com.fenrorex.translate.YunyiTranslate;
import com.fenrorex.translate.common.TRSConstant;
import com.fenrorex.translate.database.LangSelectHistoryDB;
import com.fenrorex.translate.database.TextTransHistoryDB;
import com.fenrorex.translate.entity.LangSelectHistory;
import com.fenrorex.translate.entity.TextTransHistory;
import com.fenrorex.universal.dagger.scope.ActivityScope;
import com.fenrorex.universal.entity.language.Language;
import com.fenrorex.universal.entity.translate.TransRequest;
import com.fenrorex.universal.entity.translate.TransRespone;
import com.fenrorex.universal.speech.ISynthesisCallback;
import com.fenrorex.universal.speech.Synthesis;
import com.fenrorex.universal.speech.SynthesisData;
import com.fenrorex.universal.translate.ITranslateCallback;
import com.fenrorex.universal.translate.Translate;
import com.fenrorex.universal.utils.ConfigUtils;

import java.util.List;

import javax.inject.Inject;

@ActivityScope
public class TextTransModel implements TextTransContract.Model {
    private static final String PREFS_NAME = "TextTransPrefs";
    private static final String PREFS_SRC_LANGUAGE = "srcLang";
    private static final String PREFS_DST_LANGUAGE = "dstLang";

    private Context context;
    private Translate mTranslate;
    private Synthesis mSynthesis;
    private TextTransHistoryDB transHistoryDB;
    private LangSelectHistoryDB langHistoryDB;

    private ITextTransCallback mCallback;
    private SharedPreferences prefs;
    private boolean isSrcPlay;
    private TextTransHistory playHistory;

    @Inject
    public TextTransModel(Context context) {
        Logger.d("init text translate model");
        // The context is kept because getLanguage resolves every language id through ConfigUtils
        // with it.
        this.context = context;

        /* Translate */
        mTranslate = new Translate(context);
        // Each engine is registered under an integer key; the callback is attached before start(),
        // so results from the first queued task already reach translateCallback.
        mTranslate.register(3, new BaiduTranslate(context));
        mTranslate.register(4, new MonoTranslate());
        mTranslate.register(1, new GoogleTranslate(context));
        mTranslate.register(2, new MicrosoftTranslate(context));
        mTranslate.register(14, new YunyiTranslate(context));
        mTranslate.callback(translateCallback);
        mTranslate.start();

        /* Synthesis */
        mSynthesis = Synthesis.INSTANCE;
        // Synthesis.INSTANCE is shared, so these registrations and flags live on that instance
        // rather than on this model; onDestroy only detaches the callback.
        mSynthesis.register(0, new IflytekSynthesis(context));
        mSynthesis.register(4, new MonoSynthesis(context));
        mSynthesis.register(1, new GoogleSynthesis(context));
        // The callback set here receives the events for every startSynthesis call made in
        // synthesis().
        mSynthesis.autoCleanPlay(true).autoPlay(true).callback(synthesisCallback);

        /* Database */
        transHistoryDB = new TextTransHistoryDB(context);
        langHistoryDB = new LangSelectHistoryDB(context);

        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private LangSelectHistory toHistory(Language language, int type) {
        // Each call stamps the current time as the modify time; the type value separates
        // source-language rows from target-language rows in the same table.
        LangSelectHistory history = new LangSelectHistory();
        history.setType(type);
        history.setSecondName(language.getSubname());
        history.setName(language.getName());
        history.setLangId(language.getId());
        history.setModifyTimeMs(System.currentTimeMillis());
        return history;
    }

    @Override
    public Language srcLanguage() {
        // With no saved choice, id 0 is used; the id is resolved through getLanguage, which may
        // give null for an unknown id.
        int srcLangId = prefs.getInt(PREFS_SRC_LANGUAGE, 0);
        return getLanguage(srcLangId);
    }

    @Override
    public void srcLanguage(Language language) {
        // apply() saves the id asynchronously. Every selection also inserts a history row, so
        // choosing the same language twice adds two inserts.
        prefs.edit().putInt(PREFS_SRC_LANGUAGE, language.getId()).apply();

        /* Add to history data base */
        LangSelectHistory history = toHistory(language, TRSConstant.TYPE_TEXT_TRANS_SRC_LANG);
        langHistoryDB.insert(history);
    }

    @Override
    public Language dstLanguage() {
        // The target side falls back to id 3 when nothing has been saved yet.
        int dstLangId = prefs.getInt(PREFS_DST_LANGUAGE, 3);
        return getLanguage(dstLangId);
    }

    @Override
    public void dstLanguage(Language language) {
        prefs.edit().putInt(PREFS_DST_LANGUAGE, language.getId()).apply();

        /* Add to history data base */
        LangSelectHistory history = toHistory(language, TRSConstant.TYPE_TEXT_TRANS_DST_LANG);
        langHistoryDB.insert(history);
    }

    @Override
    public List<LangSelectHistory> getSrcLangHistory() {
        return langHistoryDB.queryByType(TRSConstant.TYPE_TEXT_TRANS_SRC_LANG);
    }

    @Override
    public List<LangSelectHistory> getDstLangHistory() {
        return langHistoryDB.queryByType(TRSConstant.TYPE_TEXT_TRANS_DST_LANG);
    }

    @Override
    public void setCallback(ITextTransCallback callback) {
        mCallback = callback;
    }

    /**
     * Start translate, the text is saved at History database and removed again if the translate fails.
     * Return false if a language is missing.
     */
    @Override
    public boolean translate(String inputText, Language srcLang, Language dstLang) {
        // A null language from getLanguage stops the request before anything is written to the
        // history database.
        if (srcLang == null) {
            Logger.e("translate, invalid src language id = " + srcLang);
            return false;
        }

        if (dstLang == null) {
            Logger.e("translate, invalid dst language id = " + dstLang);
            return false;
        }

        /* translate */
        TextTransHistory history = new TextTransHistory();
        history.setSrcLanguage(srcLang.getId());
        history.setDstLanguage(dstLang.getId());
        history.setSrcText(inputText);
        // The lookup matches on source id, target id and source text. For a repeat of an earlier
        // input, the existing row is only updated and the whole history is sent back, with no new
        // translation request.
        TextTransHistory temp = transHistoryDB.query(history);
        if (temp != null) {
            transHistoryDB.update(temp);

            /* callback */
            if (mCallback != null) {
                mCallback.onUpdateHistory(transHistoryDB.query());
            }
        } else {
            // The new row id, narrowed to int, becomes the request id; onError and onException
            // delete the history row by this id when the translation fails.
            long rowId = transHistoryDB.insert(history);
            int id = (int) rowId;
            TransRequest request = new TransRequest(id, srcLang, dstLang, inputText, null);
            mTranslate.putTask(request);
        }

        return true;
    }

    @Override
    public void synthesis(boolean isSrc, TextTransHistory history) {
        // isSrc selects which side's language and text are spoken.
        Language language = isSrc ? getLanguage(history.getSrcLanguage()) : getLanguage(history.getDstLanguage());
        String text = isSrc ? history.getSrcText() : history.getDstText();

        // The history row's id is passed as the synthesis session number.
        SynthesisData data = new SynthesisData(language, text, true, history.getId().intValue());
        mSynthesis.startSynthesis(data);
        // isSrcPlay and playHistory record the most recent request; the synthesis callbacks report
        // these fields, not data carried by the event.
        this.isSrcPlay = isSrc;
        playHistory = history;
    }

    @Override
    public void deleteHistory(TextTransHistory history) {
        transHistoryDB.delete(history);
    }

    @Override
    public List<TextTransHistory> getHistory() {
        return transHistoryDB.query();
    }

    /**
     * Only the translator is destroyed here, first, so no callback comes after the database is
     * dropped. The shared synthesis instance keeps its engines and flags but lets go of this
     * model's callback.
     */
    public void onDestroy() {
        mTranslate.destroy();
        transHistoryDB = null;
        mSynthesis.callback(null);
    }

    @Override
    public Language getLanguage(int id) {
        // The result can be null; translate() checks for that, while synthesis() passes it on
        // unchecked.
        return ConfigUtils.INSTANCE.getLanguage(context, id);
    }

    private ITranslateCallback translateCallback = new ITranslateCallback() {
        // A failed translation is reported first and then its pending row is deleted, so an input
        // that never translated leaves no history entry.
        @Override
        public void onError(int id, int what) {
            /* Callback to view */
            if (mCallback != null) {
                mCallback.onTransError(what);
            }

            /* Delete data from database */
            transHistoryDB.delete(id);
        }

        @Override
        public void onResult(TransRespone respone) {
            // A null response is ignored without any callback, so the pending row keeps an empty
            // translated text.
            if (respone != null) {
                Logger.d("translate result : " + respone.getText());
                /* Save result to database */
                TextTransHistory history = transHistoryDB.query(respone.getSession());
                // The row is found through the response session, then its translated text is
                // filled in and saved; a row deleted while its request was pending takes none.
                if (history == null) return;
                history.setDstText(respone.getText());
                transHistoryDB.update(history);

                /* Callback to view */
                if (mCallback != null) {
                    // The callback gets the updated row, with its translated text already saved.
                    mCallback.onTransResult(history);
                }
            }
        }

        @Override
        public void onException(int id, int what) {
            /* Callback to view */
            if (mCallback != null) {
                mCallback.onTransError(what);
            }

            /* Delete data from database */
            transHistoryDB.delete(id);
        }
    };

    private ISynthesisCallback synthesisCallback = new ISynthesisCallback() {
        @Override
        public void onStarted(int session) {
            if (mCallback != null) {
                mCallback.onPlayStart(isSrcPlay, playHistory);
            }
        }

        @Override
        public void onPaused() {

        }

        @Override
        public void onResumed() {

        }

        @Override
        public void onError(int session, int errorCode) {
            if (mCallback != null) {
                mCallback.onPlayFinish(isSrcPlay, playHistory);
            }
        }

        @Override
        public void onFinished() {
            if (mCallback != null) {
                mCallback.onPlayFinish(isSrcPlay, playHistory);
            }
        }

        @Override
        public void onPCMAudio(byte[] pcm) {

        }

        @Override
        public void onMP3Audio(byte[] mp3) {

        }
    };
}
