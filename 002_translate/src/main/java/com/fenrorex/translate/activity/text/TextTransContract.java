/*
 * Contract between the text translation screen's Model, View and Presenter. The Presenter receives
 * user actions. The Model holds languages, history and translation and reports through
 * ITextTransCallback. The View shows what the Presenter sets.
 */
package com.fenrorex.translate.activity.text;

import android.app.Activity;
import android.content.Intent;

import com.fenrorex.translate.entity.LangSelectHistory;
import com.fenrorex.translate.entity.TextTransHistory;
import com.fenrorex.universal.entity.language.Language;
import com.fenrorex.universal.mvp.IModel;
import com.fenrorex.universal.mvp.IView;

import java.util.List;

public interface TextTransContract {

    interface Model extends IModel {
        /**
         * Each language has a getter and a same-named setter that takes the new Language.
         */
        Language srcLanguage();
        void srcLanguage(Language language);
        Language dstLanguage();
        void dstLanguage(Language language);
        Language getLanguage(int langId);
        boolean translate(String inputText, Language srcLang, Language dstLang);
        void deleteHistory(TextTransHistory history);
        List<TextTransHistory> getHistory();
        /**
         * isSrc picks which side of the entry is synthesized; the callback's onPlayStart and
         * onPlayFinish carry the same flag.
         */
        void synthesis(boolean isSrc, TextTransHistory history);

        void setCallback(ITextTransCallback callback);
        List<LangSelectHistory> getSrcLangHistory();
        List<LangSelectHistory> getDstLangHistory();
    }

    interface View extends IView {
        void setSrcLanguage(String language);
        void setDstLanguage(String language);
        void refreshHistory();
        void cleanInputText();
        String getInputText();
        Activity getActivity();
        /**
         * Lets the presenter start an activity; if its result is RESULT_OK, the View forwards it
         * to handlerActivityResult.
         */
        void launchActivityForResult(Intent intent, int requestCode);
    }

    interface Presenter  {
        String getSrcLangText();
        String getDstLangText();
        List<TextTransHistory> getTransHistories();
        void srcLangClick();
        void dstLangClick();
        void trunLangClick();
        void inputCleanClick();
        void inputSubmitClick();
        void cleanHistroyItem(TextTransHistory history);
        void srcTextPlay(TextTransHistory mTransHistory);
        void dstTextPlay(TextTransHistory mTransHistory);
        /**
         * Called by the View only for RESULT_OK results, with the original request code.
         */
        void handlerActivityResult(int requestCode, Intent data);
    }
}
