package com.nortevio.data;

import com.google.gson.Gson;

/**
 * The one Gson the app shares for its beans, request bodies and signatures.
 */
public class GsonUtil {
    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }
}
