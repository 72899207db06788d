package com.nortevio.data;

/**
 * A research report with its text and PDF.
 */
public class NewsInfoDetailBean extends NewsInfoBean {
    public String orgName;
    public String content;
    public String pdfUrl;
}
