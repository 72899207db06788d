package com.nortevio.data.bridge;

/**
 * JS-bridge payload to open a URL in a new web page: title bar hidden or not, transparent
 * background, common parameters added, and what sharing the page offers.
 */
public class JsOpenUrl {
    public String url;
    public String title;
    public boolean hideTitlebar;
    public boolean transparent;
    public boolean addCommonParams;
    public JsShare share;
}
