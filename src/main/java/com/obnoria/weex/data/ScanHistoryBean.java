package com.obnoria.weex.data;

/**
 * A scanned page url, with the name the user gave it (may be empty).
 */
public class ScanHistoryBean {
    public String name;
    public String url;
}
