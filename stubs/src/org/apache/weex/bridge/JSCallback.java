// Stand-in for Apache Weex (org.apache.weex), whose SDK and JS engine no reachable registry serves.
package org.apache.weex.bridge;

/** The page script's callback handed to a module method; the caller (a page, a test) supplies it. */
public interface JSCallback {
    /** Answers once; the callback is released afterwards. */
    void invoke(Object data);

    /** Answers and keeps the callback for later answers. */
    void invokeAndKeepAlive(Object data);
}
