/*
 * Keeps the chosen source and destination languages and an in-memory list of translation
 * histories, all loaded from the model when the presenter is built. User actions from the view go
 * to the model (translate, delete, speech playback, language changes), or open a language chooser
 * whose answer returns through handlerActivityResult. The model reports back through
 * translateCallback, which updates the list or its play flags and asks the view to redraw. The
 * view reads the list via getTransHistories.
 */
package com.fenrorex.translate.text.mvp

import android.content.Intent
import android.text.TextUtils
import com.fenrorex.langcommon.activity.LanguageChoiceActivty
import com.fenrorex.moui.common.mvp.BasePresenter
import com.fenrorex.translate.text.TTConstants
import com.fenrorex.translate.text.entity.LanguageHistory
import com.fenrorex.translate.text.entity.TranslateHistory
import com.fenrorex.universal.entity.language.Language

class TextTranslatePresenter(model: TextTranslateModel,
                             view: ITextTranslateContract.View) : BasePresenter<ITextTranslateContract.Model, ITextTranslateContract.View>(model, view),
    ITextTranslateContract.Presenter {

    /**
     * Null until init reads the model; the click handlers below use !! on both languages, so they
     * throw if the model supplied none.
     */
    private var srcLanguage: Language? = null
    private var dstLanguage: Language? = null
    private val mHistories: MutableList<TranslateHistory> = ArrayList()

    /**
     * Kotlin runs property initializers and init blocks in textual order, so this must stay above
     * init or setCallback would receive null.
     */
    private val translateCallback = object : ITextTranslateCallback {
        override fun onTranslateError(error: Int) {
            mView?.showMessage("translate failure, code = $error")
        }

        override fun onTranslateResult(result: TranslateHistory) {
            // Only the newest entry is compared; a result whose id matches it replaces it instead
            // of being added twice, otherwise the result is pushed to the front.
            if (mHistories.size > 0 && mHistories[0].id == result.id) {
                mHistories.removeAt(0)
            }
            mHistories.add(0, result)
            refreshView()
        }

        override fun onUpdateHistory(histories: List<TranslateHistory>?) {
            refreshData(histories)
            refreshView()
        }

        override fun onPlayStart(isSrc: Boolean, history: TranslateHistory?) {
            if (history != null) {
                setPlayFlag(isSrc, history)
                refreshView()
            }
        }

        // Clears every flag whatever history is passed, so a null history still resets playback
        // state.
        override fun onPlayFinish(isSrc: Boolean, history: TranslateHistory?) {
            cleanPlayFlag()
            refreshView()
        }
    }

    init {
        //register the callback and load the initial state from mModel
        mModel?.setCallback(translateCallback)
        srcLanguage = mModel?.srcLanguage()
        dstLanguage = mModel?.dstLanguage()
        val datas = mModel?.getHistory()
        refreshData(datas)
    }


    /**
     * Compares each non-null id with the given one and stops at the first match; an empty list
     * gives false.
     */
    private fun isExist(id: Long): Boolean {
        if (mHistories.isNotEmpty()) {
            mHistories
                .map { it.id }
                .forEach {
                    if (it != null && it == id) {
                        return true
                    }
                }
        }

        return false
    }

    /**
     * The Elvis fallback means these never actually return null, which is why later !! calls on
     * them cannot throw.
     */
    override fun getSrcLangText(): String? = srcLanguage?.name ?: ""

    override fun getDstLangText(): String? = dstLanguage?.name ?: ""

    /**
     * Returns the live mutable list itself, so the view sees later edits after refreshHistory
     * without fetching again.
     */
    override fun getTransHistories(): List<TranslateHistory>? {
        return mHistories
    }

    override fun srcLangClick() {
        languageSelect(TTConstants.TYPE_TEXT_TRANS_SRC_LANG, srcLanguage!!.id)
    }

    override fun dstLangClick() {
        languageSelect(TTConstants.TYPE_TEXT_TRANS_DST_LANG, dstLanguage!!.id)
    }

    override fun trunLangClick() {
        // Swaps through temp, then writes both languages back so the model and view stay in step
        // with the fields.
        val temp = srcLanguage
        srcLanguage = dstLanguage
        dstLanguage = temp
        //change the languages in mModel
        mModel?.srcLanguage(srcLanguage!!)
        mModel?.dstLanguage(dstLanguage!!)
        //change view display
        mView?.setSrcLanguage(getSrcLangText()!!)
        mView?.setDstLanguage(getDstLangText()!!)
    }

    override fun inputCleanClick() {
        mView?.cleanInputText()
    }

    override fun inputSubmitClick() {
        val text = mView?.getInputText()
        // TextUtils.isEmpty treats both null and "" as empty, so nothing is sent when the view is
        // gone or the box is blank.
        if (!TextUtils.isEmpty(text)) {
            mModel?.translate(text!!, srcLanguage!!, dstLanguage!!)
        }
    }

    override fun cleanHistroyItem(history: TranslateHistory?) {
        if (history != null) {
            // Removes the first item equal to history from the local list, then asks the model to
            // delete it from its store.
            mHistories.remove(history)
            mModel?.deleteHistory(history)
            refreshView()
        }
    }

    override fun srcTextPlay(history: TranslateHistory?) {
        mModel?.synthesis(true, history!!)
    }

    override fun dstTextPlay(history: TranslateHistory?) {
        mModel?.synthesis(false, history!!)
    }

    override fun handlerActivityResult(requestCode: Int, data: Intent?) {
        // A null Intent gives -1 and a missing extra gives 0; either way getLanguage decides, and
        // a null language leaves everything unchanged.
        val langId = data?.getIntExtra("CheckedLangId", 0) ?: -1
        val language = mModel?.getLanguage(langId)
        if (language != null) {
            // Any request code other than the two language codes is ignored.
            if (requestCode == TTConstants.REQUEST_CODE_DST_LANG) {
                dstLanguage = language
                mModel?.dstLanguage(language)
                if (mView != null)
                    mView?.setDstLanguage(language.name)
            } else if (requestCode == TTConstants.REQUEST_CODE_SRC_LANG) {
                srcLanguage = language
                mModel?.srcLanguage(language)
                if (mView != null)
                    mView?.setSrcLanguage(language.name)
            }
        }
    }

    private fun refreshView() {
        mView?.refreshHistory()
    }

    private fun refreshData(datas: List<TranslateHistory>?) {
        // Clears and refills the same list instance, so references handed out by getTransHistories
        // stay valid.
        mHistories.clear()
        if (datas != null && datas.isNotEmpty()) {
            mHistories.addAll(datas)
        }
    }

    private fun languageSelect(type: Int, langId: Int) {
        val intent = Intent(mView?.getActivity(), LanguageChoiceActivty::class.java)
        intent.putExtra("CheckedLangId", langId)

        // For an unknown type the code stays -1 and no history is attached, yet the chooser is
        // still launched.
        var requestCode = -1
        var ids: ArrayList<Int>? = null

        if (type == TTConstants.TYPE_TEXT_TRANS_SRC_LANG) {
            requestCode = TTConstants.REQUEST_CODE_SRC_LANG
            val list = mModel?.getSrcLangHistory()
            ids = toIntList(list)
        } else if (type == TTConstants.TYPE_TEXT_TRANS_DST_LANG) {
            requestCode = TTConstants.REQUEST_CODE_DST_LANG
            val list = mModel?.getDstLangHistory()
            ids = toIntList(list)
        }

        // The history extra is only added when there is at least one past language.
        if (ids != null) {
            intent.putIntegerArrayListExtra("HistoryLangId", ids)
        }
        mView?.launchActivityForResult(intent, requestCode)
    }

    /**
     * Returns null for a null or empty list; otherwise, e.g. three history records give three
     * langIds in the same order.
     */
    private fun toIntList(histories: List<LanguageHistory>?): java.util.ArrayList<Int>? {
        var list: ArrayList<Int>? = null
        val count = histories?.size ?: 0
        if (count > 0) {
            list = ArrayList()
            for (i in 0 until count) {
                list.add(histories!![i].langId)
            }
        }
        return list
    }

    private fun setPlayFlag(isSrcPlay: Boolean, history: TranslateHistory) {
        if (mHistories.isNotEmpty()) {
            mHistories.forEach { temp ->
                if (temp.id == history.id) {
                    if (isSrcPlay) {
                        temp.srcPlaying = true
                        temp.dstPlaying = false
                    } else {
                        temp.srcPlaying = false
                        temp.dstPlaying = true
                    }
                } else {
                    temp.srcPlaying = false
                    temp.dstPlaying = false
                }
            }
        }
    }

    override fun stopSynthesis() {
        mModel?.stopSynthesis()
    }

    private fun cleanPlayFlag() {
        if (mHistories.isNotEmpty()) {
            mHistories.forEach {
                it.srcPlaying = false
                it.dstPlaying = false
            }
        }
    }
}
