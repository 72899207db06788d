package com.dx168.efsmobile.utils;

/**
 * The build variant's settings. The open-API secret is a placeholder, like the other secrets the
 * code carries; a real build puts its own here.
 */
public class Variant {

    private static final Variant INSTANCE = new Variant("YOUR_OPEN_API_SECRET");

    private final String appSecret;

    private Variant(String appSecret) {
        this.appSecret = appSecret;
    }

    public static Variant get() {
        return INSTANCE;
    }

    public String getAppSecret() {
        return appSecret;
    }
}
