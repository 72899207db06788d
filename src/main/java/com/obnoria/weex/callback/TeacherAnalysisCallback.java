package com.obnoria.weex.callback;

import java.util.Map;

/**
 * Answers a Weex page's teacher-analysis request.
 */
public interface TeacherAnalysisCallback {
    void invoke(Map<String, Object> data);
}
