package com.obnoria.weex.navigate;

/**
 * Posted on the bus when the download of a bundle version has ended; the bundle file tells
 * whether it succeeded.
 */
public class BundleUrlEvent {
    public final String bundleId;
    public final String bundleV;
    public final int loadType;

    public BundleUrlEvent(String bundleId, String bundleV, int loadType) {
        this.bundleId = bundleId;
        this.bundleV = bundleV;
        this.loadType = loadType;
    }
}
