package com.dx168.efsmobile.share;

import com.dx168.efsmobile.R;

/**
 * The targets the share sheets offer. WeChat friends and Moments go to WeChat (platform name);
 * the card and the picture stay in the app, so they have no platform.
 */
public enum ShareType {
    WECHAT("微信", R.drawable.ic_share_wechat, ShareProxy.PLATFORM_WECHAT),
    WECHATMOMENTS("朋友圈", R.drawable.ic_share_wechat_moments, ShareProxy.PLATFORM_WECHAT_MOMENTS),
    CARD("分享卡片", R.drawable.ic_share_card, null),
    PICTURE("保存图片", R.drawable.ic_share_picture, null);

    private final String name;
    private final int iconRes;
    private final String platform;

    ShareType(String name, int iconRes, String platform) {
        this.name = name;
        this.iconRes = iconRes;
        this.platform = platform;
    }

    public String getName() {
        return name;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getPlatform() {
        return platform;
    }
}
