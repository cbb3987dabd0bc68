package com.fenrorex.universal.speech;

/** Stand-in for the maker's callback of Synthesis: started, audio, finished or error. */
public interface ISynthesisCallback {
    void onStarted(int session);

    void onPaused();

    void onResumed();

    void onError(int session, int errorCode);

    void onFinished();

    void onPCMAudio(byte[] pcm);

    void onMP3Audio(byte[] mp3);
}
