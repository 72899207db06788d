package com.obnoria.weex.callback;

import java.util.Map;

/**
 * Answers a Weex page's stock-school request.
 */
public interface StockSchoolCallback {
    void invoke(Map<String, Object> data);
}
