package com.fenrorex.stubs;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in helper: every speech engine of the maker's libraries hands on to Debian's espeak-ng,
 * which speaks the text into WAV bytes.
 */
public class Espeak {

    /** WAV audio of the text in the given espeak-ng voice; null when espeak-ng fails. */
    public static byte[] speak(String voice, String text) {
        try {
            Process process = new ProcessBuilder("espeak-ng", "-v", voice, "--stdout", text).start();
            byte[] wav;
            try (InputStream in = process.getInputStream()) {
                wav = in.readAllBytes();
            }
            return process.waitFor() == 0 && wav.length > 0 ? wav : null;
        } catch (IOException e) {
            return null;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
    }
}
