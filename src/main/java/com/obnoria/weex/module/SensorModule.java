/*
 * Forwards analytics events from weex pages: trackEvent parses kvs as a JSON object and passes the
 * name and properties, with the instance context, to the tracking helper.
 */
package com.obnoria.weex.module;

import com.nortevio.tools.SensorsAnalyticsData;

import org.apache.weex.annotation.JSMethod;
import org.apache.weex.common.WXModule;
import org.json.JSONException;
import org.json.JSONObject;

public class SensorModule extends WXModule {
    public static final String weex_load_success = "weex_load_success";
    public static final String weex_render_error = "weex_render_error";
    @JSMethod
    public void trackEvent(String eventName, String kvs) {
        JSONObject properties = null;
        try {
            properties = new JSONObject(kvs);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsAnalyticsData.track(mWXSDKInstance.getContext(),eventName,properties);
    }
}
