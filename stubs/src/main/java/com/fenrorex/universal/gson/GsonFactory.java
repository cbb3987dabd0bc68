package com.fenrorex.universal.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/** Stand-in for the maker's Gson helper: one shared Gson, or a new one. */
public class GsonFactory {
    private static final Gson GSON = newGson();

    public static Gson getGson() {
        return GSON;
    }

    public static Gson newGson() {
        return new GsonBuilder().disableHtmlEscaping().create();
    }
}
