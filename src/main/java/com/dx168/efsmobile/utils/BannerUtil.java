/*
 * Decides which image URL a banner uses for the current screen shape, and whether a banner should
 * be shown given launch, login, activation and permission state.
 */
package com.dx168.efsmobile.utils;

import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.nortevio.chart.config.UserPermissionHelper;
import com.nortevio.data.banner.AdBanner;
import com.nortevio.tools.UserHelper;
import com.dx168.efsmobile.application.DxApplication;

public class BannerUtil {

    public static String getDisplayPhotoUrl(Resources resources, AdBanner adBanner) {
        String url;
        DisplayMetrics dm = resources.getDisplayMetrics();
        /**
         * 机型判断逻辑：
         * 屏幕高宽比大于 16:9 时使用 iphoneXphotoUrl
         */
        if (!TextUtils.isEmpty(adBanner.iphoneXphotoUrl) && Float.valueOf(String.valueOf(dm.heightPixels)) / Float.valueOf(String.valueOf(dm.widthPixels)) > 1.7777778f) {
            url = adBanner.iphoneXphotoUrl;
        } else {
            url = adBanner.photoUrl;
        }
        // A null URL becomes "" and surrounding whitespace is trimmed, so callers never get null.
        return url == null ? "" : url.trim();
    }

    public static boolean checkVisible(AdBanner banner) {
        if (banner == null) return false;
        // Any type not listed, including 0 and 1, is always visible.
        switch (banner.visiblePermissionType) {
            case 2://非首次启动显示
                return !DxApplication.isFirstLoad;
            case 3://无权限时显示
                return !UserPermissionHelper.hasOnePermissionIgnoreLogout(DxApplication.getApplication());
            case 4://未登录显示
                return !UserHelper.getInstance().isLogin();
            case 5://登录显示
                return UserHelper.getInstance().isLogin();
            case 6://未激活显示
                return !UserHelper.getInstance().isActiveUser();
            case 7://仅激活用户显示
                return UserHelper.getInstance().isActiveUser();
            default:
                return true;
        }
    }
}
