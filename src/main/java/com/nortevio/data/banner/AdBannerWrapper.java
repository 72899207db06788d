package com.nortevio.data.banner;

import java.util.List;

/**
 * The adverts of one banner seat; version changes whenever the seat's adverts change.
 */
public class AdBannerWrapper {
    public int version;
    public List<AdBanner> ad;
}
