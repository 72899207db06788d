// Stand-in for Apache Weex (org.apache.weex), whose SDK and JS engine no reachable registry serves.
package org.apache.weex.common;

/** How an image is to be loaded: placeholder name and blur radius. */
public class WXImageStrategy {
    public String placeHolder;
    public int blurRadius;
}
