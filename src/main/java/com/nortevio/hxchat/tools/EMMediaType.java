/*
 * Maps each media kind to its string value, with a reverse lookup from a string back to a
 * constant.
 */
package com.nortevio.hxchat.tools;

public enum  EMMediaType {
    TEXT("text"),
    VIDEO("video"),
    IMAGE( "image"),
    FILE("file"),
    NEWS("news"),
    VOICE("voice"),
    SHORT_VIDEO("short-video");

    private String value;
    EMMediaType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Scans the constants for an exact, case-sensitive match, so "short-video" gives SHORT_VIDEO,
     * while "Image", null or any unknown string falls back to TEXT.
     */
    public static EMMediaType getType(String mediaType) {
        for (EMMediaType temp : values()) {
            if (temp.value.equals(mediaType)) {
                return temp;
            }
        }
        return TEXT;
    }
}
