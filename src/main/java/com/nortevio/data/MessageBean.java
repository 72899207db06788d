/*
 * Represents one message whose ext field holds a JSON string. getExtBean parses that string on
 * each call, and getPushId reads pushId from the result.
 */
package com.nortevio.data;

import android.text.TextUtils;

public class MessageBean {
    public String title;
    public String content;
    public String imgUrl;
    public int dataType;
    public String ext;
    public long createTime;
    public String appId;
    public int total;
    public String username;

    /**
     * Returns "" when ext is empty or fails to parse. If ext parses but has no pushId, the null
     * field is returned as is.
     */
    public String getPushId() {
        String pushId = "";
        ExtBean bean = getExtBean();
        if (bean != null) {
            pushId = bean.pushId;
        }
        return pushId;
    }

    public ExtBean getExtBean() {
        ExtBean bean = null;
        // Parsing is skipped for null or empty ext. Any parse exception is printed and swallowed,
        // so callers get null instead of an exception.
        if (!TextUtils.isEmpty(ext)) {
            try {
                bean = GsonUtil.getGson().fromJson(ext, ExtBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bean;
    }

    public static class ExtBean {
        public String pushId;
        public String dataType;
    }
}
