package com.fenrorex.stubs;

import com.fenrorex.universal.entity.language.Language;
import com.fenrorex.universal.speech.ISynthesis;
import com.fenrorex.universal.utils.ConfigUtils;

/** Stand-in helper: the common body of the maker's speech engines, handing on to espeak-ng with the language's voice. */
public abstract class EspeakEngine implements ISynthesis {
    @Override
    public byte[] synthesis(Language language, String text) {
        String voice = language == null ? null : ConfigUtils.INSTANCE.getSpeechVoice(language.getId());
        if (voice == null || text == null || text.isEmpty()) return null;
        return Espeak.speak(voice, text);
    }
}
