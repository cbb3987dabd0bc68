/*
 * Holds the data side of the text-translation screen: the saved source and destination language
 * ids, a database of translation history and a log of language choices. It also drives a
 * translator and a speech synthesizer. translate() first writes a history row and queues a request
 * keyed by that row's id. The translator callback later fills in the destination text, or deletes
 * the row on failure, and reports to the single registered ITextTransCallback. synthesis() records
 * which side of which entry it is playing, so the synthesizer callbacks can report start and
 * finish for that entry. Listener notifications are skipped while no callback is set, and
 * onDestroy shuts both engines down.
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
import com.fenrorex.universal.utils.LanguageHelper;

import java.util.List;

import javax.inject.Inject;

@ActivityScope
public class TextTransModel implements TextTransContract.Model {
    /**
     * Preference file and keys under which the chosen source and destination language ids are kept
     * as ints.
     */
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
    /**
     * Side and entry of the most recent synthesis() call; every synthesis callback reports these
     * instead of the session id it receives.
     */
    private boolean isSrcPlay;
    private TextTransHistory playHistory;

    @Inject
    public TextTransModel(Context context) {
        Logger.d("init text translate model");
        this.context = context;
        // register translate type
        mTranslate = new Translate(context);
        // Each translation engine is registered under its own integer key on one Translate object,
        // which runs queued requests and reports through translateCallback.
        mTranslate.register(3, new BaiduTranslate(context));
        mTranslate.register(4, new MonoTranslate());
        mTranslate.register(1, new GoogleTranslate(context));
        mTranslate.register(2, new MicrosoftTranslate(context));


        // The callback is attached before start(), so it is in place before any queued task can
        // run.
        mTranslate.callback(translateCallback);
        mTranslate.start();

        // Synthesis.INSTANCE is a single shared object, so the callback set below and the
        // destroy() call in onDestroy act on that shared instance.
        mSynthesis = Synthesis.INSTANCE;
        // register synthesis type
        mSynthesis.register(0, new IflytekSynthesis(context));
        mSynthesis.register(4, new MonoSynthesis(context));
        mSynthesis.register(1, new GoogleSynthesis(context));
        mSynthesis.autoCleanPlay(true).autoPlay(true).callback(synthesisCallback);

        // history database
        transHistoryDB = new TextTransHistoryDB(context);
        langHistoryDB = new LangSelectHistoryDB(context);

        // MODE_PRIVATE keeps the file readable only by this app.
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Builds a language-choice record stamped with the current time; the type separates the source
     * list from the destination list when queried later.
     */
    private LangSelectHistory toHistory(Language language, int type) {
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
        // Falls back to id 0 until srcLanguage(Language) has stored a choice.
        int srcLangId = prefs.getInt(PREFS_SRC_LANGUAGE, 0);
        return getLanguage(srcLangId);
    }

    @Override
    public void srcLanguage(Language language) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a following srcLanguage() read already sees the new id; the choice is also appended
        // to the source history.
        prefs.edit().putInt(PREFS_SRC_LANGUAGE, language.getId()).apply();
        LangSelectHistory history = toHistory(language, TRSConstant.TYPE_TEXT_TRANS_SRC_LANG);
        langHistoryDB.insert(history);
    }

    @Override
    public Language dstLanguage() {
        // Falls back to id 3 until dstLanguage(Language) has stored a choice.
        int dstLangId = prefs.getInt(PREFS_DST_LANGUAGE, 3);
        return getLanguage(dstLangId);
    }

    @Override
    public void dstLanguage(Language language) {
        prefs.edit().putInt(PREFS_DST_LANGUAGE, language.getId()).apply();
        LangSelectHistory history = toHistory(language, TRSConstant.TYPE_TEXT_TRANS_DST_LANG);
        langHistoryDB.insert(history);
    }

    @Override
    public List<LangSelectHistory> getSrcLangHistory() {
        // Returns the records inserted by srcLanguage(Language); their order is decided by the
        // database query.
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

    @Override
    public boolean translate(String sourceText, Language srcLan, Language dstLan) {
        boolean state = false;
        if (srcLan == null) {
            Logger.e("translate, invalid src language id = " + srcLan);
        } else if (dstLan == null) {
            Logger.e("translate, invalid dst language id = " + dstLan);
        } else {
            TextTransHistory history = new TextTransHistory();
            history.setSrcLanguage(srcLan.getId());
            history.setDstLanguage(dstLan.getId());
            history.setSrcText(sourceText);

            TextTransHistory temp = transHistoryDB.query(history);
            if (temp != null) {
                // already in history, update the stored entry
                transHistoryDB.update(temp);
                if (mCallback != null) {
                    mCallback.onUpdateHistory(transHistoryDB.query());
                }
            } else {
                // The new row id, cast to int, becomes the request id that translateCallback later
                // uses to find or delete this row; a row id above Integer.MAX_VALUE would wrap in
                // the cast.
                long rowId = transHistoryDB.insert(history);
                int id = (int) rowId;
                TransRequest request = new TransRequest(id, srcLan, dstLan, sourceText, null);
                mTranslate.putTask(request);
            }
            state = true;
        }
        return state;
    }

    @Override
    public void synthesis(boolean isSrc, TextTransHistory history) {
        // Picks the language and text of the requested side; history.getId() must be non-null
        // because it is unboxed into the synthesis session.
        Language language = isSrc ? getLanguage(history.getSrcLanguage()) :
                                    getLanguage(history.getDstLanguage());
        String text = isSrc ? history.getSrcText() : history.getDstText();
        SynthesisData data = new SynthesisData(language, text, true, history.getId().intValue());
        mSynthesis.startSynthesis(data);

        isSrcPlay = isSrc;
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

    public void onDestroy() {
        // The translator goes first, so no callback comes after the database is dropped.
        mTranslate.destroy();
        transHistoryDB = null;
        mSynthesis.destroy();
    }

    @Override
    public Language getLanguage(int langId) {
        // Builds a LanguageHelper on each call and resolves the id through it.
        return LanguageHelper.build(context).getLanguage(langId);
    }

    /**
     * onException and onError behave the same: the listener gets the error code, and the history
     * row inserted for that request is deleted so a failed input leaves no half-filled entry.
     */
    private ITranslateCallback translateCallback = new ITranslateCallback() {
        @Override
        public void onException(int id, int errCode) {
            if (mCallback != null) {
                mCallback.onTransError(errCode);
            }
            transHistoryDB.delete(id);
        }

        @Override
        public void onError(int id, int errCode) {
            if (mCallback != null) {
                mCallback.onTransError(errCode);
            }
            transHistoryDB.delete(id);
        }

        @Override
        public void onResult(TransRespone respone) {
            Logger.d("translate result : " + respone.getText());
            if (respone != null) {
                // The session is the id given to TransRequest in translate(), which locates the
                // row inserted there; a row deleted while its request was pending takes no result.
                TextTransHistory history = transHistoryDB.query(respone.getSession());
                if (history == null) return;
                // The destination text is set and persisted before the listener sees the row, so
                // the presenter receives an entry that already has its translation.
                history.setDstText(respone.getText());

                transHistoryDB.update(history);

                if (mCallback != null) {
                    mCallback.onTransResult(history);
                }
            }
        }
    };

    /**
     * Both an error and a normal finish send onPlayFinish, so the presenter clears its play marks
     * in either case; pause, resume and raw audio events are ignored.
     */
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
        public void onError(int session, int code) {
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
        public void onPCMAudio(byte[] bytes) {

        }

        @Override
        public void onMP3Audio(byte[] bytes) {

        }
    };

}
