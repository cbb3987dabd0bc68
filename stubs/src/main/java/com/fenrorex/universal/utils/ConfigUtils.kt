package com.fenrorex.universal.utils

import android.content.Context
import com.fenrorex.universal.entity.flag.Flag
import com.fenrorex.universal.entity.iso.LanguageISO
import com.fenrorex.universal.entity.language.Language

/**
 * Stand-in for the maker's configuration: the stub language list. Each language has an id, a
 * name, a subname, a code per engine and a flag. Engine 14 (Yunyi) has no code for Catalan.
 */
object ConfigUtils {
    const val ENGINE_YUNYI = 14

    private class Entry(val id: Int, val name: String, val subname: String, val code: String,
                        val speech: String, val noCodeEngines: Set<Int> = emptySet())

    private val entries = listOf(
        Entry(0, "English", "English", "en", "en"),
        Entry(1, "Chinese", "中文", "zh", "cmn"),
        Entry(2, "French", "Français", "fr", "fr"),
        Entry(3, "Spanish", "Español", "es", "es"),
        Entry(4, "Catalan", "Català", "ca", "ca", setOf(ENGINE_YUNYI)))

    private fun entry(langId: Int) = entries.firstOrNull { it.id == langId }

    fun getLanguages(context: Context?): List<Language> = entries.map { Language(it.id, it.name, it.subname) }

    fun getLanguage(context: Context?, langId: Int): Language? =
        entry(langId)?.let { Language(it.id, it.name, it.subname) }

    /** The code that engine [engine] uses for the language, null for an unknown language. */
    fun getTranslateISO(context: Context?, engine: Int, langId: Int): LanguageISO? {
        val e = entry(langId) ?: return null
        return LanguageISO(if (engine in e.noCodeEngines) "" else e.code)
    }

    /** The espeak-ng voice of the language, null for an unknown language. */
    fun getSpeechVoice(langId: Int): String? = entry(langId)?.speech

    fun getFlag(context: Context?, langId: Int): Flag? =
        entry(langId)?.let { Flag(it.id, "file:///android_asset/flags/" + it.code + ".png") }
}
