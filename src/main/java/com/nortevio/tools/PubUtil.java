/*
 * Groups stateless device and formatting helpers: app version lookup, display size, network state,
 * IP and MAC addresses, density conversion, unescaping of backslash sequences, resource ids from
 * image URLs and relative time labels. The methods stand alone and share no state except the
 * cached MAC address. getMacAddr fills that cache on first success by running a shell command and
 * parsing its output.
 */
package com.nortevio.tools;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.Display;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

public class PubUtil {

    private static final String TAG = "Pub";

    public final static boolean mbIsDeBug = true;

    /**
     * Any failure, such as the package not being found, yields an empty string instead of an
     * exception.
     */
    public static String getVersionName(Application application){
        try {
            String pName = application.getPackageName();
            PackageInfo pinfo = application.getPackageManager().getPackageInfo(pName, PackageManager.GET_CONFIGURATIONS);
            return pinfo.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * SDK版本兼容
     * 高版本使用getSize，低版本使用getWidth、getHeight
     *
     * @param display
     * @return
     */
    public static Point getDisplaySize(final Display display) {
        // Display.getSize is tried first; on a platform without it the NoSuchMethodError is caught
        // and the older width and height getters fill the point.
        final Point point = new Point();
        try {
            display.getSize(point);
        } catch (NoSuchMethodError e) {
            point.x = display.getWidth();
            point.y = display.getHeight();
        }
        return point;
    }

    /**
     * Returns true as soon as any network reports CONNECTED or CONNECTING, and false when none
     * does. The system service is looked up through the application, not the passed context.
     */
    public static boolean checkNetworkInfo(Context context,Application application) {
        boolean bIsNetworkAvail = false;
        ConnectivityManager manager = (ConnectivityManager) application
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] networkinfo = manager.getAllNetworkInfo();
        for (int i = 0; i < networkinfo.length; i++) {
            if (networkinfo[i].getState() == NetworkInfo.State.CONNECTED
                    || networkinfo[i].getState() == NetworkInfo.State.CONNECTING) {
                bIsNetworkAvail = true;
                break;
            }
        }
        return bIsNetworkAvail;
    }

    public static String getWifiIpAddress(Application application) {
        WifiManager wifiManager = (WifiManager) application.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int ipAddress = wifiInfo.getIpAddress();

        // The address int holds the first octet in its lowest byte, so bytes are printed from low
        // to high; 0x0100A8C0 becomes 192.168.0.1.
        return String.format("%d.%d.%d.%d", (ipAddress & 0xff), (ipAddress >> 8 & 0xff),
                (ipAddress >> 16 & 0xff), (ipAddress >> 24 & 0xff));
    }

    /**
     * Returns the first non-loopback, non-IPv6 address of eth0 at once. Otherwise it keeps the
     * first such address found on wlan0 and returns it after the scan, or an empty string when
     * neither interface has one. Because the eth0 branch returns immediately, eth0 wins even when
     * wlan0 is enumerated earlier.
     */
    public static String getLocalIpAddress() {
        Enumeration<NetworkInterface> mEnumeration = null;
        try {
            mEnumeration = NetworkInterface.getNetworkInterfaces();
        } catch (SocketException e) {
            e.printStackTrace();
        }
        String ipAddr = "";
        String wifiIpAddr = "";
        if (mEnumeration != null) {
            while (mEnumeration.hasMoreElements()) {
                NetworkInterface intf = mEnumeration.nextElement();
                if (intf.getName().toLowerCase().equals("eth0")) {
                    for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                        InetAddress inetAddress = enumIpAddr.nextElement();
                        if (!inetAddress.isLoopbackAddress()) {
                            ipAddr = inetAddress.getHostAddress();
                            // Addresses containing "::" are taken as IPv6; clearing ipAddr and
                            // continuing lets a later eth0 address still be returned.
                            if (ipAddr.contains("::"))// ipV6的地址
                            {
                                ipAddr = "";
                                continue;
                            }
                            return ipAddr;
                        }
                    }
                }
                if (intf.getName().toLowerCase().equals("wlan0")) {
                    for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                        InetAddress inetAddress = enumIpAddr.nextElement();
                        if (!inetAddress.isLoopbackAddress()) {
                            if (!TextUtils.isEmpty(wifiIpAddr)) {
                                continue;
                            }
                            wifiIpAddr = inetAddress.getHostAddress();
                            if (wifiIpAddr.contains("::"))// ipV6的地址
                            {
                                wifiIpAddr = "";
                                continue;
                            }
                        }
                    }
                }
            }

        }
        return TextUtils.isEmpty(ipAddr) ? wifiIpAddr : ipAddr;
    }


    public static String dateFormatCST(Date date) {
        SimpleDateFormat formate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                Locale.CHINA);
        return formate.format(date);
    }

    /**
     * Returns the cached MAC address parsed from "ip address show", or null when no wlan0 address
     * line could be read.
     */
    public static String getMacAddr() {
        return getLocalMacAddressFromBusybox();
    }

    /**
     * Formats the wlan0 hardware address as colon-separated two-digit lowercase hex, padding
     * single digits so byte 0x0A prints as "0a". It returns an empty string when wlan0 has no
     * hardware address. It returns the fixed fallback string when no wlan0 interface is found or
     * listing interfaces fails.
     */
    private static String getMacAddrOnMarshmallow() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!nif.getName().equalsIgnoreCase("wlan0")) continue;

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }

                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    String hex = Integer.toHexString(b & 0xFF);
                    if (hex.length() == 1) {
                        hex = '0' + hex;
                    }
                    res1.append(hex + ":");
                }

                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                return res1.toString();
            }
        } catch (Exception e) {
        }
        return "02:00:00:00:00:00";
    }

    private static String macAddr;
    /**
     * Synchronized so that only one thread at a time runs the command and fills the cache. An
     * empty result leaves macAddr null, so the next call runs the command again.
     */
    private static synchronized String getLocalMacAddressFromBusybox(){
        if (TextUtils.isEmpty(macAddr)) {
            String cmd = "ip address show";
            String reg = "ether";
            String result = callCmd(cmd, reg);
            if (!TextUtils.isEmpty(result)) {
                // Splitting on single spaces keeps empty tokens for indentation. A line of four
                // spaces followed by "link/ether", the address and "brd" yields four empty strings
                // and then "link/ether", so index 5 is the address; the parse relies on that exact
                // layout.
                macAddr = result.split(" ")[5];
            }
        }
        return macAddr;
    }

    /**
     * Runs the command and returns the line right after the first line that contains "wlan0:". It
     * returns an empty string when that header never appears or any exception occurs. The reader
     * is closed and the process destroyed on every path.
     */
    private static String callCmd(String cmd, String filter) {
        String result = "";
        String line = "";
        Process proc = null;
        BufferedReader br = null;
        try {
            proc = Runtime.getRuntime().exec(cmd);
            InputStreamReader is = new InputStreamReader(proc.getInputStream());
            br = new BufferedReader(is);

            // skip to the line after the "wlan0:" header
            while ((line = br.readLine()) != null && line.contains("wlan0:") == false) {
            }
            if (line == null) {
                return result;
            }
            result = br.readLine();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            FileUtils.closeQuietly(br);
            if (proc != null) {
                proc.destroy();
            }
        }
        return result;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getSDK_VERSION() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 考虑屏幕密度的dp转px
     *
     * @param dp
     * @return dp变换成px
     */
    public static float dp2px(Resources resources, float dp) {
        final float scale = resources.getDisplayMetrics().density;
        // Adding 0.5 makes a later truncation to int round to the nearest pixel: density 1.5 and
        // 10.4 dp give 15.6 + 0.5 = 16.1, which truncates to 16.
        return dp * scale + 0.5f;
    }

    /**
     * 考虑屏幕密度和字体缩放的sp转px
     *
     * @param sp
     * @return
     */
    public static float sp2px(Resources resources, float sp) {
        final float scale = resources.getDisplayMetrics().scaledDensity;
        return sp * scale;
    }

    /**
     * Unicode encoding unencoding. `  \n  \t  \r  \f
     *
     * @param theString
     * @return
     */
    public static String decodeUnicode(String theString) {
        // Empty or null input returns null rather than an empty string.
        if (TextUtils.isEmpty(theString)) {
            return null;
        }
        char aChar;
        int len = theString.length();
        StringBuffer outBuffer = new StringBuffer(len);
        for (int x = 0; x < len; ) {
            aChar = theString.charAt(x++);
            if (aChar == '\\') {
                aChar = theString.charAt(x++);
                if (aChar == 'u') {
                    int value = 0;
                    for (int i = 0; i < 4; i++) {
                        aChar = theString.charAt(x++);
                        switch (aChar) {
                            case '0':
                            case '1':
                            case '2':
                            case '3':
                            case '4':
                            case '5':
                            case '6':
                            case '7':
                            case '8':
                            case '9':
                                value = (value << 4) + aChar - '0';
                                break;
                            case 'a':
                            case 'b':
                            case 'c':
                            case 'd':
                            case 'e':
                            case 'f':
                                value = (value << 4) + 10 + aChar - 'a';
                                break;
                            case 'A':
                            case 'B':
                            case 'C':
                            case 'D':
                            case 'E':
                            case 'F':
                                value = (value << 4) + 10
                                        + aChar - 'A';
                                break;
                            default:
                                throw new IllegalArgumentException(
                                        "Malformed   \\uxxxx   encoding.");
                        }

                    }
                    outBuffer.append((char) value);
                } else {
                    // Only t, r, n and f are mapped to control characters; any other escaped
                    // character is kept as itself, so a doubled backslash yields one backslash.
                    if (aChar == 't') {
                        aChar = '\t';
                    } else if (aChar == 'r') {
                        aChar = '\r';
                    } else if (aChar == 'n') {
                        aChar = '\n';
                    } else if (aChar == 'f') {
                        aChar = '\f';
                    }
                    outBuffer.append(aChar);
                }
            } else {
                outBuffer.append(aChar);
            }
        }

        return outBuffer.toString();
    }

    /**
     * Takes the last path segment and drops everything from its last dot, so "a/b/icon.png" gives
     * "icon". The segment must contain a dot or substring throws; null or empty input returns
     * null.
     */
    public static String parseResourceId(String imgUrl) {
        String id = null;
        if (imgUrl != null && imgUrl.length() > 0) {
            String str = imgUrl.substring(imgUrl.lastIndexOf("/") + 1);
            id = str.substring(0, str.lastIndexOf("."));
        }
        return id;
    }

    /**
     * 获取相对当前时间的时间字符串
     *
     * @param time
     * @return
     */
    public static String getTimeStringUp2Now(long time) {
        return getTimeStringUp2Now(time, null);
    }

    /**
     * Labels a time by how far back it lies. The same day shows only the time of day, the previous
     * day adds the yesterday prefix, this week shows the weekday, this year shows month and day,
     * and anything older shows a full 24-hour date. A custom pattern replaces only the time-of-day
     * format used by the first two cases.
     */
    public static String getTimeStringUp2Now(long time, String pattern) {
        String re = null;
        SimpleDateFormat dd = new SimpleDateFormat(TextUtils.isEmpty(pattern)
                ? "a h:mm" : pattern, Locale.CHINA);//小时:分钟（12小时制）
        SimpleDateFormat dd1 = new SimpleDateFormat("EEE a h:mm",
                Locale.CHINA);//星期几
        SimpleDateFormat dd2 = new SimpleDateFormat("MM-dd a h:mm", Locale.CHINA);//月日
        SimpleDateFormat dd3 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);//输出为24小时制
        System.out.println(dd2.format(time));
        Calendar now = Calendar.getInstance();
        Calendar today = Calendar.getInstance();//今天
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        Calendar week = Calendar.getInstance();//本周第一天
        week.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        week.set(Calendar.HOUR_OF_DAY, 0);
        week.set(Calendar.MINUTE, 0);
        week.set(Calendar.SECOND, 0);
        Calendar year = Calendar.getInstance();//今年第一天
        year.set(Calendar.MONTH, Calendar.JANUARY);
        year.set(Calendar.DAY_OF_YEAR, 1);
        year.set(Calendar.HOUR_OF_DAY, 0);
        year.set(Calendar.MINUTE, 0);
        year.set(Calendar.SECOND, 0);
        long todaytimeMill = now.getTimeInMillis() - today.getTimeInMillis();
        // Adding one day of 86,400,000 ms reaches back to yesterday's midnight. At 10:00 the today
        // span is 36,000,000, so a time 12 hours earlier (43,200,000) fails the today test but
        // passes this one.
        long yesterdaytimeMill = todaytimeMill + 86400000;
        long weektimeMill = now.getTimeInMillis() - week.getTimeInMillis();
        // The span since January 1st.
        long yeartimeMill = now.getTimeInMillis() - year.getTimeInMillis();
        // A future time makes the difference negative, which is below the today span, so it is
        // formatted as today.
        if (now.getTimeInMillis() - time < todaytimeMill) {
            re = dd.format(time);
        } else if (now.getTimeInMillis() - time < yesterdaytimeMill) {
            re = "昨天 " + " " + dd.format(time);
        } else if (now.getTimeInMillis() - time < weektimeMill) {
            re = dd1.format(time);
        } else if (now.getTimeInMillis() - time < yeartimeMill) {
            re = dd2.format(time);
        } else {
            re = dd3.format(time);
        }
        return re;
    }

}
