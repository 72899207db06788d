package com.obnoria.weex.callback;

import com.nortevio.data.banner.AdBanner;

import java.util.List;

/**
 * Answers a Weex page's banner request with the banners of one seat.
 */
public interface BannerCallback {
    void invoke(List<AdBanner> banners);
}
