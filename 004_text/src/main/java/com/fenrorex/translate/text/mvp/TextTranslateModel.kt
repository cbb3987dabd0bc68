/*
 * Backs the text translation screen with preferences and two local databases. Chosen languages go
 * to preferences and to the language-history database, and sentence pairs go to the
 * translate-history database. Translation and speech run through TranslateModel and
 * SynthesisModel. A new translation first inserts a history row, and that row's id becomes the
 * session that translateCallback uses to fill in or delete the row. Speech records which pair and
 * which side is playing, and synthesisCallback passes those to ITextTranslateCallback while
 * talkback is silenced. setCallback must come before translating or speaking, because events that
 * arrive earlier are dropped.
 */
package com.fenrorex.translate.text.mvp

import android.content.Context
import android.text.TextUtils

import com.fenrorex.logger.Logger
import com.fenrorex.model.ai.synthesis.SynthesisModel
import com.fenrorex.model.ai.synthesis.SynthesisReply
import com.fenrorex.model.ai.translate.ICallback
import com.fenrorex.model.ai.translate.TranslateModel
import com.fenrorex.model.ai.translate.TranslateReply
import com.fenrorex.moui.common.utils.BroadcastsUtil
import com.fenrorex.translate.text.TTConstants
import com.fenrorex.translate.text.db.LanguageHistoryDB
import com.fenrorex.translate.text.db.TranslateHistoryDB
import com.fenrorex.translate.text.entity.LanguageHistory
import com.fenrorex.translate.text.entity.TranslateHistory
import com.fenrorex.universal.entity.language.Language
import com.fenrorex.universal.prefs.Preferences
import com.fenrorex.universal.utils.ConfigUtils

class TextTranslateModel(private val context: Context) : ITextTranslateContract.Model {
    private val translateHistoryDB = TranslateHistoryDB(context)
    private val languageHistoryDB = LanguageHistoryDB(context)

    private var mCallback: ITextTranslateCallback? = null

    /**
     * Side and pair of the latest synthesis request, passed back unchanged in onPlayStart and
     * onPlayFinish.
     */
    private var isSrcPlaying = false
    private var playingHistory : TranslateHistory?
            = null

    override fun srcLanguage(): Language? {
        // 0 is passed as the default id for when no source choice is stored; the target getter
        // passes 3.
        val id = Preferences.getValue(context, "TextTranslateSrcLanguage", 0) as Int?
        return getLanguage(id!!)
    }

    override fun srcLanguage(lang: Language) {
        // The choice is persisted as the current language and also added to the recent list, where
        // any earlier entry for it is replaced.
        Preferences.setValue(context, "TextTranslateSrcLanguage", lang.id)
        val history = toHistory(lang, TTConstants.TYPE_TEXT_TRANS_SRC_LANG)
        languageHistoryDB.insert(history)
    }

    override fun dstLanguage(): Language? {
        val id = Preferences.getValue(context, "TextTranslateDstLanguage", 3) as Int?
        return getLanguage(id!!)
    }

    override fun dstLanguage(lang: Language) {
        Preferences.setValue(context, "TextTranslateDstLanguage", lang.id)
        val history = toHistory(lang, TTConstants.TYPE_TEXT_TRANS_DST_LANG)
        languageHistoryDB.insert(history)
    }

    override fun getLanguage(langId : Int) : Language? {
        return ConfigUtils.getLanguage(context, langId)
    }

    override fun translate(text: String, src : Language, dst : Language) : Boolean {
        var histroy = TranslateHistory()
        histroy.srcLanguage = src.id
        histroy.dstLanguage = dst.id
        histroy.srcText = text

        var res = false
        // An identical source language, text and target language pair skips the service: only its
        // timestamp is refreshed and the whole list is sent again, so the pair moves to the top.
        val temp = translateHistoryDB.query(histroy)
        if(temp != null) {
            translateHistoryDB.update(temp)
            mCallback?.onUpdateHistory(translateHistoryDB.query())

            res = true
        } else {
            // The row is saved before translating, still without target text, so that its id can
            // serve as the session; the Long id is narrowed to Int for this.
            val id = translateHistoryDB.insert(histroy).toInt()

            val model = TranslateModel.creator(context)
                    .callback(translateCallback)
                    .session(id)
                    .srcLangId(src.id)
                    .dstLangId(dst.id)
                    .text(text)
                    .build()
            // The result says whether the request started; the translated text comes back in
            // translateCallback.
            res =  model.start()
        }

        return res
    }

    private val translateCallback = object : ICallback{
        // A failed translation reports the error, then removes the placeholder row that its
        // session points to.
        override fun onError(error: Int, session: Int) {
            mCallback?.onTranslateError(error)
            translateHistoryDB.delete(session.toLong())
        }

        override fun onResult(result: TranslateReply?) {
            result?.let {
                // If the row was deleted in the meantime, this yields null and the result is
                // dropped without a callback.
                var history = translateHistoryDB.query(result.session.toLong())
                history?.let {
                    it.dstText = result.resultText

                    translateHistoryDB.update(it)
                    mCallback?.onTranslateResult(it)
                }
            }
        }
    }

    override fun setCallback(callback: ITextTranslateCallback) {
        this.mCallback = callback
    }

    /**
     * 删除指定句对
     */
    override fun deleteHistory(history : TranslateHistory){
        // Speech is stopped only when the deleted pair is the one now speaking, since the session
        // id is that pair's row id.
        if(mPlayingId == history.id.toInt()) {
            mSynthesis?.stop()
        }

        translateHistoryDB.delete(history)
    }

    /**
     * 获取历史句对集合
     */
    override fun getHistory() : List<TranslateHistory>? {
        return translateHistoryDB.query() }

    override fun getSrcLangHistory(): List<LanguageHistory> {
        return languageHistoryDB.queryByType(TTConstants.TYPE_TEXT_TRANS_SRC_LANG)
    }

    override fun getDstLangHistory(): List<LanguageHistory> {
        return languageHistoryDB.queryByType(TTConstants.TYPE_TEXT_TRANS_DST_LANG)
    }

    override fun stopSynthesis() {
        mSynthesis?.stop()
    }

    /**
     * 合成文本
     */
    private var mSynthesis: SynthesisModel?= null
    override fun synthesis(src : Boolean, history : TranslateHistory) {

        // For example, src = false speaks dstText in dstLanguage.
        val text = if(src) history.srcText else history.dstText
        val langId = if(src) history.srcLanguage else history.dstLanguage

        Logger.i("synthesis language id = $langId")

        // Empty text starts nothing and leaves the previous playing state untouched.
        if(!TextUtils.isEmpty(text)) {
            mSynthesis = SynthesisModel.creator(context)
                    .session(history.id.toInt())
                    .text(text)
                    .langId(langId)
                    .callback(synthesisCallback)
                    .build()
            mSynthesis?.start()

            // synthesisCallback receives only a session number, so the side and pair are kept here
            // for its reports.
            isSrcPlaying = src
            playingHistory = history
        }
    }

    /**
     * Session of the pair now speaking, or -1 when none is. It is set in onStarted and cleared in
     * onFinished, or in onError once it has started.
     */
    private var mPlayingId = -1
    private val synthesisCallback = object :
            com.fenrorex.model.ai.synthesis.ICallback {
        // Audio replies are only logged.
        override fun onAudio(result: SynthesisReply?) {
            Logger.i("Synthesis, onAudio : $result")
        }

        override fun onError(error: Int, session: Int) {
            Logger.i("Synthesis, onError : $error, session : $session")
            // Speech that had started ends as in onFinished, with talkback restored.
            if (mPlayingId == session) {
                mPlayingId = -1
                BroadcastsUtil.sendRecoverTalkbackBoastcasts(context)
            }
            // Listeners get onPlayFinish on every error, including one that comes before speech
            // has started.
            mCallback?.onPlayFinish(isSrcPlaying, playingHistory)
        }

        override fun onFinished(session: Int) {
            Logger.i("Synthesis, onFinished session : $session")
            mPlayingId = -1
            mCallback?.onPlayFinish(isSrcPlaying, playingHistory)
            BroadcastsUtil.sendRecoverTalkbackBoastcasts(context)
        }

        // Talkback and tour playback are told to stop while this speech plays. Talkback is
        // restored in onFinished, or in onError after this.
        override fun onStarted(session: Int) {
            mPlayingId = session
            Logger.i("Synthesis, onStarted session : $session")
            mCallback?.onPlayStart(isSrcPlaying, playingHistory)
            BroadcastsUtil.sendStopTalkbackBoastcasts(context)
            BroadcastsUtil.sendStopTourPlayBroadcast(context)
        }
    }

    fun onDestroy() {
        // Stops the latest synthesis, if one was created, when the owner tears down.
        mSynthesis?.stop()
    }

    /**
     * The modifyTimeMs set here is set again by LanguageHistoryDB.insert.
     */
    private fun toHistory(language: Language, type : Int) : LanguageHistory {
        val history = LanguageHistory()
        history.type = type
        history.secondName = language.subname
        history.name = language.name
        history.langId = language.id
        history.modifyTimeMs = System.currentTimeMillis()
        return history
    }
}
