package com.fenrorex.model.ai.synthesis;

/** Stand-in for the maker's model.ai library: the course of a SynthesisModel, on the main thread. */
public interface ICallback {
    void onAudio(SynthesisReply result);

    void onError(int error, int session);

    void onFinished(int session);

    void onStarted(int session);
}
