// Stand-in for Apache Weex (org.apache.weex), whose SDK and JS engine no reachable registry serves.
package org.apache.weex.common;

public class WXException extends Exception {
    public WXException(String message) {
        super(message);
    }

    public WXException(String message, Throwable cause) {
        super(message, cause);
    }
}
