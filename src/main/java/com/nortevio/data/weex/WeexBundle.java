package com.nortevio.data.weex;

/**
 * The newest published version of a Weex bundle and where to download it. loadType tells how the
 * new version is taken in (2: at once, see WeexBundleManager).
 */
public class WeexBundle {
    private String bundleId;
    private String bundleV;
    private String bundleUrl;
    private int loadType;

    public String getBundleId() {
        return bundleId;
    }

    public String getBundleV() {
        return bundleV;
    }

    public String getBundleUrl() {
        return bundleUrl;
    }

    public int getLoadType() {
        return loadType;
    }
}
