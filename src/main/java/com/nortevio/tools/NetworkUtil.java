/*
 * Reads the active connection from ConnectivityManager and reports whether it is connected and
 * which kind it is. For mobile data, it maps the radio subtype to a generation. When no manager or
 * no active network is available, the result is "not connected" and NONE, never an exception.
 */
package com.nortevio.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Network state: connected or not, the kind of network and the device's IP address.
 */
public class NetworkUtil {

    public enum NetworkType {
        /**
         * value is the label text for each constant, for example "4G" for MOBILE_4G.
         */
        NONE("NONE"), WIFI("WIFI"), MOBILE_2G("2G"), MOBILE_3G("3G"), MOBILE_4G("4G"), MOBILE_5G("5G"),
        ETHERNET("ETHERNET"), UNKNOWN("UNKNOWN");

        public final String value;

        NetworkType(String value) {
            this.value = value;
        }
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo is null when no network is active, and the callers treat that as
        // disconnected.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static NetworkType getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        // A network that is known but not yet connected also counts as NONE.
        if (info == null || !info.isConnected()) {
            return NetworkType.NONE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NetworkType.WIFI;
            case ConnectivityManager.TYPE_ETHERNET:
                return NetworkType.ETHERNET;
            case ConnectivityManager.TYPE_MOBILE:
                // Only mobile connections carry a meaningful subtype, so only they are split by
                // generation.
                return mobileType(info.getSubtype());
            default:
                return NetworkType.UNKNOWN;
        }
    }

    private static NetworkType mobileType(int subtype) {
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                // GPRS, EDGE, CDMA, 1xRTT and iDEN are grouped as 2G.
                return NetworkType.MOBILE_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                // The UMTS, EV-DO, HSPA and eHRPD families are grouped as 3G.
                return NetworkType.MOBILE_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NetworkType.MOBILE_4G;
            case TelephonyManager.NETWORK_TYPE_NR:
                return NetworkType.MOBILE_5G;
            default:
                // Any subtype not listed here, including NETWORK_TYPE_UNKNOWN, gives UNKNOWN
                // rather than a guessed generation.
                return NetworkType.UNKNOWN;
        }
    }

    /**
     * The device's IPv4 address (wired first, then Wi-Fi), or "" when it has none.
     */
    public static String getIp() {
        return PubUtil.getLocalIpAddress();
    }
}
