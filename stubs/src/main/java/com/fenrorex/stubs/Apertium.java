package com.fenrorex.stubs;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in helper: every translation engine of the maker's libraries hands on to Debian's
 * apertium. A pair that apertium lacks is reported as null (an engine error).
 */
public class Apertium {
    private static final Map<String, String> THREE_LETTER = new HashMap<>();

    static {
        THREE_LETTER.put("en", "eng");
        THREE_LETTER.put("es", "spa");
        THREE_LETTER.put("fr", "fra");
        THREE_LETTER.put("ca", "cat");
        THREE_LETTER.put("zh", "zho");
    }

    private static String installedModes;

    /** The apertium mode for two ISO 639-1 codes, or null when no installed pair serves them. */
    public static synchronized String mode(String src, String dst) {
        if (src == null || dst == null || src.isEmpty() || dst.isEmpty()) return null;
        if (installedModes == null) {
            try {
                installedModes = "\n" + run(new String[]{"apertium", "-l"}, "").replace(" ", "") + "\n";
            } catch (IOException e) {
                return null;
            }
        }
        String[] candidates = {src + "-" + dst, three(src) + "-" + three(dst), src + "-" + three(dst), three(src) + "-" + dst};
        for (String mode : candidates) {
            if (installedModes.contains("\n" + mode + "\n")) return mode;
        }
        return null;
    }

    /** Translates text between two ISO 639-1 codes; null when the pair is missing or apertium fails. */
    public static String translate(String src, String dst, String text) {
        String mode = mode(src, dst);
        if (mode == null || text == null) return null;
        try {
            return run(new String[]{"apertium", "-u", mode}, text).trim();
        } catch (IOException e) {
            return null;
        }
    }

    private static String three(String code) {
        String t = THREE_LETTER.get(code);
        return t == null ? code : t;
    }

    static String run(String[] command, String input) throws IOException {
        Process process = new ProcessBuilder(command).redirectErrorStream(false).start();
        try (OutputStream out = process.getOutputStream()) {
            out.write(input.getBytes(StandardCharsets.UTF_8));
        }
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        try {
            if (process.waitFor() != 0) throw new IOException(command[0] + " failed");
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException(e);
        }
        return output;
    }
}
