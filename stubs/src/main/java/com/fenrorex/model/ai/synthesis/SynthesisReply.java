package com.fenrorex.model.ai.synthesis;

/** Stand-in for the maker's model.ai library: the audio (WAV bytes) of one SynthesisModel session. */
public class SynthesisReply {
    private final int session;
    private final byte[] audio;

    public SynthesisReply(int session, byte[] audio) {
        this.session = session;
        this.audio = audio;
    }

    @Override
    public String toString() { return "SynthesisReply{session=" + session + ", bytes=" + audio.length + "}"; }
}
