// Stand-in for Apache Weex (org.apache.weex), whose SDK and JS engine no reachable registry serves.
package org.apache.weex.common;

public enum WXRenderStrategy {
    APPEND_ASYNC
}
