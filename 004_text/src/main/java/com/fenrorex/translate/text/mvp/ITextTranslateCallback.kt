/*
 * Receives translation results, errors, history refreshes and speech start or finish events from
 * the model; play events say which side played.
 */
package com.fenrorex.translate.text.mvp

import com.fenrorex.translate.text.entity.TranslateHistory

interface ITextTranslateCallback {
    fun onTranslateError(error : Int)
    fun onTranslateResult(result : TranslateHistory)
    fun onUpdateHistory(histories : List<TranslateHistory>?)

    fun onPlayStart(isSrc : Boolean, history : TranslateHistory?)
    fun onPlayFinish(isSrc : Boolean, history : TranslateHistory?)
}
