/*
 * Gathers device and system information strings from two libraries so the caller can attach them
 * to trading-permission requests. Each method catches any exception and prints its stack trace, so
 * failures show up only in the return value: null from the array method and an empty string from
 * the single-string method.
 */
package com.obnoria.tradeencryptinfo;

import android.content.Context;

import com.wellebex.base.HsSysInfoUtils;
import com.kingstar.info.infomanager;

/**
 * 获取加密信息，以获取交易权限
 */
public class EncryptInfoUtil {

    /**
     * 获取恒生系账号加密信息
     *
     * @return 用恒生加密信息请求成功后，会返回加密串（加密串1，加密串2，类型）
     */
    public static String[] getHSEncryptInfo(Context context) {
        String sysInfo;
        String sysInfoCompletion;
        String abnormalType;
        try {
            // init runs before the getters, with the given context, on every call; the getters
            // read from the same singleton afterwards.
            HsSysInfoUtils.getInstance().init(context);
            sysInfo = HsSysInfoUtils.getInstance().getSysInfo();
            sysInfoCompletion = HsSysInfoUtils.getInstance().getSysInfoCompletion();
            abnormalType = HsSysInfoUtils.getInstance().getAbnormalType();
            // The array order is fixed at index 0 sysInfo, 1 completion, 2 abnormal type, and
            // callers index by position.
            return new String[]{sysInfo, sysInfoCompletion, abnormalType};
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is reached only after an exception, so callers must handle a null array.
        return null;
    }

    /**
     * 获取金仕达加密信息
     *
     * @return 该方法返回数据直接用于金仕达请求，以获取交易权限
     */
    public static String getJSDEncryptInfo(Context context) {
        try {
            return infomanager.KingStar_GetSystemInfo(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On failure the caller gets an empty string, not null.
        return "";
    }

}
