package com.obnoria.weex.bridge;

import android.text.TextUtils;

/**
 * Native data sources a Weex page asks for by name through request.fetchNative/fetchHome.
 * Matching is exact and case-sensitive.
 */
public enum ApiEnum {
    SEVEN_24("seven_24"),
    STOCK_SCHOOL("stock_school"),
    BANNER_MINE("banner_mine"),
    SIGN_IN("sign_in"),
    LACK_HOMEWORK("lack_homework"),
    SUGGEST("suggest"),
    VIDEO_LIST("video_list"),
    HOT_DISCUSS("hot_discuss"),
    NOVICE_BANNER("novice_banner"),
    TEACHER_ANALYSIS("teacher_analysis");

    private String name;

    private ApiEnum(String name) {
        this.name = name;
    }

    /**
     * The constant sent under this name, or null for a null, empty or unknown name.
     */
    public static ApiEnum getApiByName(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        for (ApiEnum api : ApiEnum.values()) {
            if (api.name.equals(name)) {
                return api;
            }
        }
        return null;
    }
}
