/*
 * Stores picture-translation state. The chosen source and target language ids go in a private
 * SharedPreferences file, and each choice is also added to the language-selection history table.
 * Picture-translation records go in their own table. The language getters turn stored ids back
 * into Language objects through LanguageHelper. Both database helpers are created in the
 * constructor from the same Context, and onDestroy clears only the translation-history helper, so
 * the translation-history methods lose their helper after it.
 */
package com.fenrorex.translate.activity.picture;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenrorex.translate.common.TRSConstant;
import com.fenrorex.translate.database.LangSelectHistoryDB;
import com.fenrorex.translate.database.PictureTransHistoryDB;
import com.fenrorex.translate.entity.LangSelectHistory;
import com.fenrorex.translate.entity.PictureTransHistory;
import com.fenrorex.universal.entity.language.Language;
import com.fenrorex.universal.utils.LanguageHelper;

import java.util.List;

/**
 * 拍照翻译的M层
 */
public class PictureCaptureModel implements PictureCaptureContract.Model {
    private static final String PREFS_NAME = "PictureTransPrefs";
    private static final String PREFS_SRC_LANGUAGE = "srcLang";
    private static final String PREFS_DST_LANGUAGE = "dstLang";

    private SharedPreferences prefs;
    private Context context;
    private PictureTransHistoryDB transHistoryDB;
    private LangSelectHistoryDB langHistoryDB;

    public PictureCaptureModel(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        transHistoryDB = new PictureTransHistoryDB(context);
        langHistoryDB = new LangSelectHistoryDB(context);
    }

    @Override
    public void onDestroy() {
        transHistoryDB = null;
    }

    @Override
    public Language srcLanguage() {
        // When no source id has been stored, id 0 is used.
        int srcLangId = prefs.getInt(PREFS_SRC_LANGUAGE,0);
        return getLanguage(srcLangId);
    }

    /**
     * Copies the language's name, subname and id, stamps the current time, and tags the row with
     * type; the type keeps source and target choices apart within one table.
     */
    private LangSelectHistory toHistory(Language language,int type) {
        LangSelectHistory history = new LangSelectHistory();
        history.setType(type);
        history.setSecondName(language.getSubname());
        history.setName(language.getName());
        history.setLangId(language.getId());
        history.setModifyTimeMs(System.currentTimeMillis());

        return history;
    }

    @Override
    public void srcLanguage(Language language) {
        // apply() writes to disk in the background but updates the in-memory preferences at once,
        // so a following srcLanguage() read returns the new id.
        prefs.edit().putInt(PREFS_SRC_LANGUAGE,language.getId()).apply();
        LangSelectHistory history = toHistory(language, TRSConstant.TYPE_PICTURE_TRANS_SRC_LANG);
        // Each call inserts a row tagged as a source choice, including when the same language is
        // chosen again.
        langHistoryDB.insert(history);
    }

    @Override
    public Language dstLanguage() {
        // When no target id has been stored, id 3 is used, unlike the source default of 0.
        int dstLangId = prefs.getInt(PREFS_DST_LANGUAGE,3);
        return getLanguage(dstLangId);
    }

    @Override
    public void dstLanguage(Language language) {
        prefs.edit().putInt(PREFS_DST_LANGUAGE,language.getId()).apply();

        LangSelectHistory history = toHistory(language, TRSConstant.TYPE_PICTURE_TRANS_DST_LANG);
        langHistoryDB.insert(history);
    }

    @Override
    public Language getLanguage(int id) {
        // A LanguageHelper is built from the stored context on every lookup.
        return LanguageHelper.build(context).getLanguage(id);
    }

    @Override
    public List<LangSelectHistory> getSrcLangHistory() {
        // Both language-history queries read the same table and filter it by the source or target
        // type constant.
        return langHistoryDB.queryByType(TRSConstant.TYPE_PICTURE_TRANS_SRC_LANG);
    }

    @Override
    public List<LangSelectHistory> getDstLangHistory() {
        return langHistoryDB.queryByType(TRSConstant.TYPE_PICTURE_TRANS_DST_LANG);
    }

    @Override
    public List<PictureTransHistory> getHistories() {
        return transHistoryDB.query();
    }

    @Override
    public PictureTransHistory getHistory(long id) {
        return transHistoryDB.query(id);
    }

    @Override
    public long insertHistory(PictureTransHistory history) {
        return transHistoryDB.insert(history);
    }

    @Override
    public void deleteHistory(PictureTransHistory history) {
        transHistoryDB.delete(history);
    }
}
