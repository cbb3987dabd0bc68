/*
 * Declares the three roles of the text translation screen. A view shows languages, input and
 * history. A presenter turns user taps and activity results into work. A model owns the chosen
 * languages, translation, sentence history and speech. The model reports its asynchronous outcomes
 * through the ITextTranslateCallback given to setCallback, so results arrive after translate has
 * returned.
 */
package com.fenrorex.translate.text.mvp

import android.app.Activity
import android.content.Intent

import com.fenrorex.moui.common.mvp.IModel
import com.fenrorex.moui.common.mvp.IView
import com.fenrorex.translate.text.entity.LanguageHistory
import com.fenrorex.translate.text.entity.TranslateHistory
import com.fenrorex.universal.entity.language.Language

interface ITextTranslateContract  {
    interface View : IView {
        fun getActivity() : Activity
        fun setSrcLanguage(language : String)
        fun setDstLanguage(language : String)

        fun getInputText() : String
        fun cleanInputText()
        fun refreshHistory()
    }

    interface Presenter {
        fun srcLangClick()
        fun dstLangClick()
        fun trunLangClick()
        fun getSrcLangText() : String?
        fun getDstLangText() : String?

        fun inputCleanClick()
        fun inputSubmitClick()

        fun cleanHistroyItem(history : TranslateHistory?)
        fun getTransHistories() : List<TranslateHistory>?

        fun srcTextPlay(history : TranslateHistory?)
        fun dstTextPlay(history : TranslateHistory?)
        fun stopSynthesis()

        fun handlerActivityResult(requestCode: Int, data: Intent?)
    }

    interface Model : IModel{
        fun srcLanguage() : Language?
        fun srcLanguage(lang: Language)
        fun dstLanguage() : Language?
        fun dstLanguage(lang: Language)
        fun getLanguage(langId : Int) : Language?

        fun translate(text : String, src : Language, dst : Language) : Boolean
        fun deleteHistory(history : TranslateHistory)
        fun getHistory() : List<TranslateHistory>?

        fun stopSynthesis()
        /**
         * src chooses whether the source or the target side of the pair is spoken.
         */
        fun synthesis(src : Boolean, history : TranslateHistory)
        fun setCallback(callback: ITextTranslateCallback)
        fun getSrcLangHistory() : List<LanguageHistory>?
        fun getDstLangHistory() : List<LanguageHistory>?
    }
}
