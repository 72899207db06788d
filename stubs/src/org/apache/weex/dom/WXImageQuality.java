// Stand-in for Apache Weex (org.apache.weex), whose SDK and JS engine no reachable registry serves.
package org.apache.weex.dom;

public enum WXImageQuality {
    NORMAL
}
