package com.nortevio.data;

/**
 * JS-bridge payload to open the live tab at a page.
 */
public class LiveIndexNavigate {
    public int index;
}
