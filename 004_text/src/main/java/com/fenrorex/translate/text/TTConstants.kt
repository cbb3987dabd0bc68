/*
 * Shared constants for text translation: how many recent languages to show, preference keys for
 * the source and target languages, and request codes.
 */
package com.fenrorex.translate.text

object TTConstants {

    const val MAX_SHOW_LANGUAGE_HISTORY: Int  = 3

    const val PREFS_TEXT_TRANSLATE_SRC_LANGUAGE: String = "TextTranslateSrcLanguage"
    const val PREFS_TEXT_TRANSLATE_DST_LANGUAGE: String = "TextTranslateDstLanguage"

    // 源语言
    val TYPE_TEXT_TRANS_SRC_LANG = 0
    // 目标语言
    val TYPE_TEXT_TRANS_DST_LANG = 1


    val REQUEST_CODE_SRC_LANG = 1009
    val REQUEST_CODE_DST_LANG = 1010
}
