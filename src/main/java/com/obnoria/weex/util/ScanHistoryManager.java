/*
 * Keeps a newest-first list of scanned page urls as one JSON string under a single preference key.
 * getScanHistories parses that string, and saveScanUrl reads, edits and writes it back through
 * updateScanHistories, so each save rewrites the whole list.
 */
package com.obnoria.weex.util;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.nortevio.tools.SharedPreferenceUtil;
import com.obnoria.weex.data.ScanHistoryBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Scanned page urls, newest first, kept as JSON in the preferences.
 */
public class ScanHistoryManager {
    private static final String KEY_SCAN_HISTORIES = "weex_scan_histories";

    public static List<ScanHistoryBean> getScanHistories(Context context) {
        String json = SharedPreferenceUtil.getString(context, KEY_SCAN_HISTORIES, "");
        // When nothing is stored or parsing gives null, the method returns a new empty list, so
        // callers never get null and can add to the result.
        List<ScanHistoryBean> histories = TextUtils.isEmpty(json) ? null : JSON.parseArray(json, ScanHistoryBean.class);
        return histories == null ? new ArrayList<>() : histories;
    }

    /**
     * Puts the url first; a url scanned before moves up and keeps its name.
     */
    public static void saveScanUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        List<ScanHistoryBean> histories = getScanHistories(context);
        ScanHistoryBean bean = new ScanHistoryBean();
        bean.url = url;
        Iterator<ScanHistoryBean> iterator = histories.iterator();
        while (iterator.hasNext()) {
            ScanHistoryBean old = iterator.next();
            // Every earlier entry with the same url is removed, so duplicates collapse into the
            // new first entry, which keeps the name of the last match found.
            if (url.equals(old.url)) {
                bean.name = old.name;
                iterator.remove();
            }
        }
        histories.add(0, bean);
        updateScanHistories(context, histories);
    }

    public static void updateScanHistories(Context context, List<ScanHistoryBean> histories) {
        SharedPreferenceUtil.saveString(context, KEY_SCAN_HISTORIES, JSON.toJSONString(histories));
    }
}
