package com.nortevio.data.bridge;

/**
 * What a web page shares.
 */
public class JsShare {
    public String title;
    public String desc;
    public String imgUrl;
    public String link;
}
