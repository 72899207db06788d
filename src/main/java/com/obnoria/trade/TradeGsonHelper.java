/*
 * Builds one default Gson at class load and hands that same instance to every caller.
 */
package com.obnoria.trade;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class TradeGsonHelper {
    private static Gson gson = new GsonBuilder().create();

    public static Gson getGson() {
        return gson;
    }
}
