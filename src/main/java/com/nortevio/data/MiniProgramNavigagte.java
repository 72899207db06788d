package com.nortevio.data;

/**
 * JS-bridge payload to open a WeChat mini program; goBack closes the page that asked.
 */
public class MiniProgramNavigagte {
    public String appId;
    public String appUrl;
    public String source;
    public boolean goBack;
}
