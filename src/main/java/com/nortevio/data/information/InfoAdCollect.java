package com.nortevio.data.information;

import com.nortevio.data.banner.AdBanner;

import java.util.List;

/**
 * The adverts of the information page: one video, one audio and a list of book adverts.
 */
public class InfoAdCollect {
    public AdBanner videoAd;
    public AdBanner voiceAd;
    public List<AdBanner> bookAdList;
}
