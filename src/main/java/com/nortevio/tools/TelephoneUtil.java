/*
 * Gathers device identifiers and caches most of them in shared preferences so each is computed
 * only once. The deprecated getters try the telephony device id first and fall back to
 * getUniqueId. getUniqueId SHA-1-hashes build fields plus the wlan0 MAC, or the Android ID, or a
 * random UUID. Each getter saves under its own key, so getDeviceId, getIMEI and getEncodedDeviceId
 * can hold different values. The remaining helpers read the OS version, model, per-slot IMEI,
 * serial, MAC and Android ID directly, without caching.
 */
package com.nortevio.tools;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.UUID;

public class TelephoneUtil {

    private static final String KEY_DEVICE_ID = "key_device_id";
    private static final String KEY_IMEI = "key_imei";
    private static final String KEY_ENCODED_DEVICE_ID = "key_encoded_device_id";
    private static final String KEY_UNIQUE_ID = "key_unique_id";

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * An empty string means nothing is cached. The cached getters treat it as a miss and
     * recompute.
     */
    private static String getCache(Context context, String key) {
        return SharedPreferenceUtil.getString(context, key, "");
    }

    private static void saveCache(Context context, String key, String value) {
        SharedPreferenceUtil.saveString(context, key, value);
    }

    @Deprecated
    public static String _getDeviceId(Context context) {
        String deivceId = "";
        try {
            TelephonyManager tel = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String id = tel.getDeviceId();
            if (id != null) {
                deivceId = id;
            }
        } catch (Exception ignored) {
        }
        return deivceId;
    }

    @Deprecated
    private static String _getMacAddress(Context context) {
        // Returns WifiInfo's MAC string as is, which can be null. getEncodedDeviceId concatenates
        // it, which then produces "null-" followed by the id.
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        return info.getMacAddress();
    }

    /**
     * 获取手机的Imei标识号，取不到时使用唯一标识
     */
    @Deprecated
    public static String getDeviceId(Context context) {
        // A cached value is returned first. On a miss, the result is saved even when it came from
        // getUniqueId, so later calls no longer query the telephony service.
        String deivceId = getCache(context, KEY_DEVICE_ID);
        if (TextUtils.isEmpty(deivceId)) {
            deivceId = _getDeviceId(context);
            if (TextUtils.isEmpty(deivceId)) {
                deivceId = getUniqueId(context);
            }
            saveCache(context, KEY_DEVICE_ID, deivceId);
        }
        return deivceId;
    }

    /**
     * 获取手机的Imei标识号，取不到时使用唯一标识
     */
    @Deprecated
    public static String getIMEI(Context context) {
        // Same steps as getDeviceId but under KEY_IMEI, so the two caches fill independently.
        String imei = getCache(context, KEY_IMEI);
        if (TextUtils.isEmpty(imei)) {
            imei = _getDeviceId(context);
            if (TextUtils.isEmpty(imei)) {
                imei = getUniqueId(context);
            }
            saveCache(context, KEY_IMEI, imei);
        }
        return imei;
    }

    /**
     * 获取经过sha1加密的设备标识（mac地址与Imei），取不到时使用唯一标识
     */
    @Deprecated
    public static String getEncodedDeviceId(Context context) {
        String eId = getCache(context, KEY_ENCODED_DEVICE_ID);
        if (TextUtils.isEmpty(eId)) {
            String deviceId = _getDeviceId(context);
            if (!TextUtils.isEmpty(deviceId)) {
                // Hashes the MAC string and the device id joined by "-". This is tried only when a
                // device id exists; otherwise the unique id is used.
                eId = EncryptUtil.sha1(_getMacAddress(context) + "-" + deviceId);
            }
            if (TextUtils.isEmpty(eId)) {
                eId = getUniqueId(context);
            }

            saveCache(context, KEY_ENCODED_DEVICE_ID, eId);
        }
        return eId;
    }

    /**
     * Looks up TelephonyManager.getImei(int) by reflection. Where that method is missing or the
     * call fails, the exception is swallowed and "" is returned.
     */
    public static String getIMEI(Context context, int slotId) {
        String deivceId = "";
        try {
            TelephonyManager tel = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            Method method = tel.getClass().getMethod("getImei", int.class);
            String id = (String) method.invoke(tel, slotId);
            if (id != null) {
                deivceId = id;
            }
        } catch (Exception ignored) {
        }
        return deivceId;
    }

    /**
     * Concatenates manufacturer, model, build id and one more id, then hashes the result with
     * SHA-1. When the random UUID fallback is used, each fresh computation differs, so only the
     * cache keeps the value stable.
     */
    public static String getUniqueId(Context context) {
        String uniqueId = getCache(context, KEY_UNIQUE_ID);
        if (TextUtils.isEmpty(uniqueId)) {
            String deviceId = "";
            deviceId += Build.MANUFACTURER;
            deviceId += Build.MODEL;
            deviceId += Build.ID;

            String Id = getMacAddress();
            if (TextUtils.isEmpty(Id)) {
                Id = getAndroidId(context);
                boolean needGenerateRandom = TextUtils.isEmpty(Id);
                // This one Android ID value is handled like an empty one and replaced by a random
                // UUID.
                if (!needGenerateRandom && Id.equals("9774d56d682e549c")) {
                    needGenerateRandom = true;
                }
                if (needGenerateRandom) {
                    UUID randomUUID = UUID.randomUUID();
                    Id = randomUUID.toString();
                }
            }
            deviceId += Id;
            uniqueId = EncryptUtil.sha1(deviceId);
            saveCache(context, KEY_UNIQUE_ID, uniqueId);
        }
        return uniqueId;
    }

    /**
     * 获取设备序列号，8.0及以上需要READ_PHONE_STATE权限，否则返回""
     */
    public static String getSerial(Context context) {
        String deviceId = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                try {
                    // Even after the permission check, a SecurityException here is swallowed and
                    // leaves "".
                    deviceId = Build.getSerial();
                } catch (SecurityException ignored) {
                }
            }
        } else {
            deviceId = Build.SERIAL;
        }
        return deviceId;
    }

    /**
     * Formats the address of the interface named wlan0 as upper-case hex pairs joined by colons,
     * e.g. bytes 0x0A,0x1B give "0A:1B". Returns "" when there is no wlan0 or when anything
     * throws, including a null hardware address.
     */
    public static String getMacAddress() {
        String macAddress = "";
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            if (interfaces == null) return "";
            while (interfaces.hasMoreElements()) {
                NetworkInterface iF = interfaces.nextElement();
                if (!iF.getName().equals("wlan0")) continue;

                byte[] addr = iF.getHardwareAddress();
                StringBuilder buf = new StringBuilder();
                for (byte b : addr) {
                    buf.append(String.format("%02X:", b));
                }
                if (buf.length() > 0) {
                    // Removes the trailing colon left by the "%02X:" format. An empty address
                    // skips this step and yields "".
                    buf.deleteCharAt(buf.length() - 1);
                }
                macAddress = buf.toString();
                //MAC地址为默认值时视为无效
                if (TextUtils.equals(macAddress, "02:00:00:00:00:00")
                        || TextUtils.equals(macAddress, "00:00:00:00:00:00")) {
                    macAddress = "";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return macAddress;
    }

    public static String getAndroidId(Context context) {
        String androidId = Settings.Secure.getString(
                context.getContentResolver(), Settings.Secure.ANDROID_ID);

        // Turns a null setting into "" so callers only need to test for emptiness.
        return androidId == null ? "" : androidId;
    }


}
