package com.wellebex.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Reads the device identifiers that the device-info collection sends. Each getter gives null
 * when the value is missing or the permission for it is not granted.
 */
@SuppressLint({"MissingPermission", "HardwareIds"})
public class CommonTools {

    /** What Android reports in place of a withheld MAC address. */
    private static final String WITHHELD_MAC = "02:00:00:00:00:00";
    private static final int MEID_LENGTH = 14;
    private static final int IMEI_LENGTH = 15;

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    private static String emptyToNull(String s) {
        return TextUtils.isEmpty(s) ? null : s;
    }

    public static String getICCID(Context context) {
        try {
            return emptyToNull(telephony(context).getSimSerialNumber());
        } catch (Exception e) {
            return null;
        }
    }

    public static String getIMSI(Context context) {
        try {
            return emptyToNull(telephony(context).getSubscriberId());
        } catch (Exception e) {
            return null;
        }
    }

    public static String getPhoneNum(Context context) {
        try {
            return emptyToNull(telephony(context).getLine1Number());
        } catch (Exception e) {
            return null;
        }
    }

    public static String getOperatorName(Context context) {
        try {
            return emptyToNull(telephony(context).getSimOperatorName());
        } catch (Exception e) {
            return null;
        }
    }

    /** The device id: an IMEI on GSM phones, a MEID on CDMA ones. */
    public static String getIMEI(Context context) {
        try {
            return emptyToNull(telephony(context).getDeviceId());
        } catch (Exception e) {
            return null;
        }
    }

    /** Length of the device id: 15 for an IMEI, 14 for a MEID, 0 when there is none. */
    public static int getNumber(Context context) {
        String id = getIMEI(context);
        return id == null ? 0 : id.length();
    }

    public static String getMEID(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            String id = getIMEI(context);
            return id != null && id.length() == MEID_LENGTH ? id : null;
        }
        try {
            return emptyToNull(telephony(context).getMeid());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The ids of both SIM slots: "imei1" and "imei2" for the IMEIs found, "meid" for the MEID.
     * Empty when nothing can be read; otherwise "meid" is always present, "" when there is none.
     */
    public static Map<String, String> getImeiAndMeid(Context context) {
        Map<String, String> map = new HashMap<>();
        String meid = null;
        int imeiCount = 0;
        try {
            TelephonyManager tm = telephony(context);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                for (int slot = 0; slot < 2; slot++) {
                    String imei = emptyToNull(tm.getImei(slot));
                    if (imei != null) {
                        map.put("imei" + (++imeiCount), imei);
                    }
                }
                meid = emptyToNull(tm.getMeid());
            } else {
                int slots = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? 2 : 1;
                for (int slot = 0; slot < slots; slot++) {
                    String id = emptyToNull(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? tm.getDeviceId(slot) : tm.getDeviceId());
                    if (id == null) {
                        continue;
                    }
                    if (id.length() == MEID_LENGTH) {
                        meid = id;
                    } else if (id.length() == IMEI_LENGTH && imeiCount < 2 && !map.containsValue(id)) {
                        map.put("imei" + (++imeiCount), id);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!map.isEmpty() || meid != null) {
            map.put("meid", meid == null ? "" : meid);
        }
        return map;
    }

    /** The Wi-Fi MAC address, or 02:00:00:00:00:00 when the system withholds it. */
    public static String getMacAddr() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(nif.getName())) {
                    continue;
                }
                byte[] mac = nif.getHardwareAddress();
                if (mac == null || mac.length == 0) {
                    break;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    sb.append(String.format("%02x", b & 0xFF));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return WITHHELD_MAC;
    }

    /** First address of an active interface that is neither loopback nor link-local. */
    public static String getLocalIpAddress(Context context) {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!nif.isUp() || nif.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (address.isLoopbackAddress() || address.isLinkLocalAddress()) {
                        continue;
                    }
                    String host = address.getHostAddress();
                    int scope = host.indexOf('%');
                    return scope < 0 ? host : host.substring(0, scope);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The last known position as "E121.473,N31.230": hemisphere letter and degrees to three
     * places, longitude first. No position gives "W0.000,S0.000".
     */
    public static String getLngAndLat(Context context) {
        double lng = 0;
        double lat = 0;
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm != null) {
            Location location = null;
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                try {
                    if (lm.isProviderEnabled(provider)) {
                        location = lm.getLastKnownLocation(provider);
                    }
                } catch (Exception e) {
                    // No permission or no such provider: try the next one.
                }
                if (location != null) {
                    break;
                }
            }
            if (location != null) {
                lng = location.getLongitude();
                lat = location.getLatitude();
            }
        }
        return String.format(Locale.US, "%s%.3f,%s%.3f",
                lng > 0 ? "E" : "W", Math.abs(lng), lat > 0 ? "N" : "S", Math.abs(lat));
    }

    /** Tablets report a large or extra-large screen. */
    public static boolean isPad(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static String formatDateYMDHMS(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(time));
    }
}
