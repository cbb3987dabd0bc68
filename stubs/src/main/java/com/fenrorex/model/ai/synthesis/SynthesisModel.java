package com.fenrorex.model.ai.synthesis;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fenrorex.stubs.Espeak;
import com.fenrorex.universal.utils.ConfigUtils;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the maker's model.ai library: speaks one text by handing on to espeak-ng on a
 * worker thread. Reports onStarted, onAudio and, after the audio's playing time (the speaker is
 * this stand-in's clock) or on stop, onFinished; onError(code, session) when there is no voice or
 * audio. Callbacks come on the main thread.
 */
public class SynthesisModel {
    /** The language has no voice. */
    public static final int ERROR_LANGUAGE = 1;
    /** espeak-ng gave no audio. */
    public static final int ERROR_SYNTHESIS = 2;

    private final int session;
    private final String text;
    private final int langId;
    private final ICallback callback;
    private final CountDownLatch stopped = new CountDownLatch(1);
    private final Handler main = new Handler(Looper.getMainLooper());

    private SynthesisModel(Creator c) {
        session = c.session;
        text = c.text;
        langId = c.langId;
        callback = c.callback;
    }

    public static Creator creator(Context context) {
        return new Creator();
    }

    public void start() {
        new Thread(() -> {
            String voice = ConfigUtils.INSTANCE.getSpeechVoice(langId);
            byte[] wav = voice == null ? null : Espeak.speak(voice, text);
            if (wav == null) {
                post(() -> callback.onError(voice == null ? ERROR_LANGUAGE : ERROR_SYNTHESIS, session));
                return;
            }
            post(() -> callback.onStarted(session));
            post(() -> callback.onAudio(new SynthesisReply(session, wav)));
            try {
                stopped.await(playingMs(wav), TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            post(() -> callback.onFinished(session));
        }, "SynthesisModel").start();
    }

    /** Ends the speech early; onFinished follows. */
    public void stop() {
        stopped.countDown();
    }

    private void post(Runnable r) {
        if (callback != null) main.post(r);
    }

    /** Playing time of a PCM WAV: data bytes over the byte rate of its header. */
    private static long playingMs(byte[] wav) {
        if (wav.length <= 44) return 0;
        int byteRate = (wav[28] & 0xff) | (wav[29] & 0xff) << 8 | (wav[30] & 0xff) << 16 | (wav[31] & 0xff) << 24;
        return byteRate <= 0 ? 0 : (wav.length - 44) * 1000L / byteRate;
    }

    public static class Creator {
        private int session;
        private String text;
        private int langId;
        private ICallback callback;

        public Creator session(int session) { this.session = session; return this; }

        public Creator text(String text) { this.text = text; return this; }

        public Creator langId(int langId) { this.langId = langId; return this; }

        public Creator callback(ICallback callback) { this.callback = callback; return this; }

        public SynthesisModel build() { return new SynthesisModel(this); }
    }
}
