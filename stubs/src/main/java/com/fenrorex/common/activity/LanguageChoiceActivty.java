package com.fenrorex.common.activity;

/**
 * Stand-in for the maker's language chooser of the common library: the same screen as
 * com.fenrorex.langcommon.activity.LanguageChoiceActivty under the name the 002/003 screens use.
 */
public class LanguageChoiceActivty extends com.fenrorex.langcommon.activity.LanguageChoiceActivty {
}
