package com.nortevio.data;

/**
 * A page's configuration for an app version and channel; configString holds the configuration as
 * JSON text. The request's keys come back so the answer can be matched to it.
 */
public class ChannelConfigResult {
    public String appId;
    public String appVersion;
    public String pageKey;
    public String channelId;
    public String configString;
}
