package com.fenrorex.universal.speech;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the maker's shared speech framework (one INSTANCE). startSynthesis runs on a worker
 * thread: the registered engines are tried in order; the first audio is reported (onPCMAudio),
 * then, with autoPlay, played: onStarted, the audio's length of playback, onFinished. No audio
 * gives onError. With autoCleanPlay a new synthesis stops the one playing.
 */
public class Synthesis {
    public static final Synthesis INSTANCE = new Synthesis();
    public static final int ERROR_NO_AUDIO = 60001;

    private final Map<Integer, ISynthesis> engines = new LinkedHashMap<>();
    private volatile ISynthesisCallback callback;
    private boolean autoPlay;
    private boolean autoCleanPlay;
    private ExecutorService worker;
    private volatile int generation;

    private Synthesis() {
    }

    public synchronized Synthesis register(int type, ISynthesis engine) {
        engines.put(type, engine);
        return this;
    }

    public Synthesis autoCleanPlay(boolean clean) {
        autoCleanPlay = clean;
        return this;
    }

    public Synthesis autoPlay(boolean play) {
        autoPlay = play;
        return this;
    }

    public Synthesis callback(ISynthesisCallback callback) {
        this.callback = callback;
        return this;
    }

    public synchronized void startSynthesis(final SynthesisData data) {
        if (worker == null) {
            worker = Executors.newSingleThreadExecutor();
        }
        final int mine = autoCleanPlay ? ++generation : generation;
        final List<ISynthesis> list = new ArrayList<>(engines.values());
        worker.execute(new Runnable() {
            @Override
            public void run() {
                speak(data, list, mine);
            }
        });
    }

    private void speak(SynthesisData data, List<ISynthesis> list, int mine) {
        ISynthesisCallback cb = callback;
        byte[] wav = null;
        for (int i = 0; i < list.size() && wav == null; i++) {
            wav = list.get(i).synthesis(data.getLanguage(), data.getText());
        }
        if (wav == null || wav.length <= 44) {
            if (cb != null) cb.onError(data.getSession(), ERROR_NO_AUDIO);
            return;
        }
        int rate = ByteBuffer.wrap(wav, 24, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
        byte[] pcm = new byte[wav.length - 44];
        System.arraycopy(wav, 44, pcm, 0, pcm.length);
        if (cb != null) cb.onPCMAudio(pcm);
        if (!autoPlay || !data.isPlay()) {
            if (cb != null) cb.onFinished();
            return;
        }
        if (cb != null) cb.onStarted(data.getSession());
        play(pcm, rate, mine);
        if (cb != null) cb.onFinished();
    }

    /** Plays 16-bit mono PCM; returns after the audio's length, or sooner when a newer synthesis cleans it. */
    private void play(byte[] pcm, int rate, int mine) {
        AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, rate, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, pcm.length, AudioTrack.MODE_STATIC);
        long end = System.nanoTime() + pcm.length * 1000000000L / (rate * 2L);
        try {
            track.write(pcm, 0, pcm.length);
            track.play();
            while (System.nanoTime() < end && mine == generation) {
                Thread.sleep(20);
            }
            track.stop();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (IllegalStateException e) {
            // the track could not play: the synthesis still reports finished
        } finally {
            track.release();
        }
    }

    public synchronized void destroy() {
        generation++;
        if (worker != null) {
            worker.shutdownNow();
            worker = null;
        }
        engines.clear();
        callback = null;
    }
}
