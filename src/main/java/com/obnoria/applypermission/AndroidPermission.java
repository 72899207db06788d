package com.obnoria.applypermission;

import android.Manifest;

/**
 * The runtime permissions the app asks for, each with the name of its permission group as the
 * system settings show it.
 */
public enum AndroidPermission {
    ACCESS_FINE_LOCATION(Manifest.permission.ACCESS_FINE_LOCATION, "位置信息"),
    CAMERA(Manifest.permission.CAMERA, "相机"),
    READ_PHONE_STATE(Manifest.permission.READ_PHONE_STATE, "电话"),
    RECORD_AUDIO(Manifest.permission.RECORD_AUDIO, "麦克风"),
    WRITE_EXTERNAL_STORAGE(Manifest.permission.WRITE_EXTERNAL_STORAGE, "存储空间");

    private final String value;
    private final String groupName;

    AndroidPermission(String value, String groupName) {
        this.value = value;
        this.groupName = groupName;
    }

    public String getValue() {
        return value;
    }

    public String getGroupName() {
        return groupName;
    }

    /**
     * @throws IllegalArgumentException for a permission this enum does not list
     */
    public static AndroidPermission fromValue(String value) {
        for (AndroidPermission permission : values()) {
            if (permission.value.equals(value)) {
                return permission;
            }
        }
        throw new IllegalArgumentException("unknown permission: " + value);
    }
}
