/*
 * Maps a name string to a bridge constant by a linear scan of values(), and returns null for an
 * empty name or for a name that matches no constant.
 */
package com.obnoria.weex.bridge;

import android.text.TextUtils;

public enum BridgeEnum {
    aa("");

    private String name;

    private BridgeEnum(String name) {
        this.name = name;
    }

    public static BridgeEnum getBridgeByName(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        for (BridgeEnum bridgeName : BridgeEnum.values()) {
            if (bridgeName.name.equals(name)) {
                return bridgeName;
            }
        }
        return null;
    }
}
