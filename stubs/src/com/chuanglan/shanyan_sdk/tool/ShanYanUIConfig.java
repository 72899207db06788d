// Stand-in for the Shanyan one-tap sign-in SDK (com.chuanglan.shanyan_sdk), not served by any reachable
// registry: the look of the sign-in page the app configures; the values are kept by name.
package com.chuanglan.shanyan_sdk.tool;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Collects the look of the one-tap sign-in page: each setter records its arguments under its own
 * name, a single value as itself and several as a list. A later call with the same name replaces
 * the earlier value, and build freezes copies of the values and of the added views. In this stub
 * nothing reads the built result, so no setting changes any screen, unlike the Shanyan SDK, whose
 * sign-in page applies them.
 */
public class ShanYanUIConfig {
    private final Map<String, Object> values;
    private final List<CustomView> customViews;

    private ShanYanUIConfig(Builder builder) {
        values = Collections.unmodifiableMap(new HashMap<>(builder.values));
        customViews = Collections.unmodifiableList(new ArrayList<>(builder.customViews));
    }

    /** A view the app adds to the sign-in page, with the callback for a click on it. */
    public static final class CustomView {
        public final View view;
        public final boolean finishOnClick;
        public final ShanYanCustomInterface listener;

        CustomView(View view, boolean finishOnClick, ShanYanCustomInterface listener) {
            this.view = view;
            this.finishOnClick = finishOnClick;
            this.listener = listener;
        }
    }

    public static class Builder {
        private final Map<String, Object> values = new HashMap<>();
        private final List<CustomView> customViews = new ArrayList<>();

        private Builder put(String name, Object... args) {
            values.put(name, args.length == 1 ? args[0] : Arrays.asList(args));
            return this;
        }

        public Builder addCustomView(View view, boolean finishOnClick, boolean onNavigationBar,
                                     ShanYanCustomInterface listener) {
            customViews.add(new CustomView(view, finishOnClick, listener));
            // Both custom-view methods keep their placement under one name shared by all views, so
            // a second call replaces the first view's navigation-bar flag or margins; the Shanyan
            // SDK places each added view by that view's own settings.
            return put("customViewOnNavigationBar", onNavigationBar);
        }

        public Builder setRelativeCustomView(View view, boolean finishOnClick, int left, int top, int right, int bottom,
                                             ShanYanCustomInterface listener) {
            customViews.add(new CustomView(view, finishOnClick, listener));
            return put("relativeCustomViewMargins", left, top, right, bottom);
        }

        public Builder setAppPrivacyColor(int v0, int v1) {
            return put("appPrivacyColor", v0, v1);
        }

        public Builder setAppPrivacyOne(String v0, String v1) {
            return put("appPrivacyOne", v0, v1);
        }

        public Builder setAppPrivacyTwo(String v0, String v1) {
            return put("appPrivacyTwo", v0, v1);
        }

        public Builder setAppPrivacyThree(String v0, String v1) {
            return put("appPrivacyThree", v0, v1);
        }

        public Builder setAuthBGImgPath(Drawable value) {
            return put("authBGImgPath", value);
        }

        public Builder setCheckBoxMargin(int v0, int v1, int v2, int v3) {
            return put("checkBoxMargin", v0, v1, v2, v3);
        }

        public Builder setCheckedImgPath(Drawable value) {
            return put("checkedImgPath", value);
        }

        public Builder setUncheckedImgPath(Drawable value) {
            return put("uncheckedImgPath", value);
        }

        public Builder setDialogTheme(boolean v0, int v1, int v2, int v3, int v4, boolean v5) {
            return put("dialogTheme", v0, v1, v2, v3, v4, v5);
        }

        public Builder setLogBtnHeight(int value) {
            return put("logBtnHeight", value);
        }

        public Builder setLogBtnImgPath(Drawable value) {
            return put("logBtnImgPath", value);
        }

        public Builder setLogBtnOffsetY(int value) {
            return put("logBtnOffsetY", value);
        }

        public Builder setLogBtnText(String value) {
            return put("logBtnText", value);
        }

        public Builder setLogBtnTextColor(int value) {
            return put("logBtnTextColor", value);
        }

        public Builder setLogBtnTextSize(int value) {
            return put("logBtnTextSize", value);
        }

        public Builder setLogBtnWidth(int value) {
            return put("logBtnWidth", value);
        }

        public Builder setLogoHeight(int value) {
            return put("logoHeight", value);
        }

        public Builder setLogoHidden(boolean value) {
            return put("logoHidden", value);
        }

        public Builder setLogoImgPath(Drawable value) {
            return put("logoImgPath", value);
        }

        public Builder setLogoOffsetY(int value) {
            return put("logoOffsetY", value);
        }

        public Builder setLogoWidth(int value) {
            return put("logoWidth", value);
        }

        public Builder setNavColor(int value) {
            return put("navColor", value);
        }

        public Builder setNavReturnBtnHeight(int value) {
            return put("navReturnBtnHeight", value);
        }

        public Builder setNavReturnBtnOffsetX(int value) {
            return put("navReturnBtnOffsetX", value);
        }

        public Builder setNavReturnBtnWidth(int value) {
            return put("navReturnBtnWidth", value);
        }

        public Builder setNavReturnImgHidden(boolean value) {
            return put("navReturnImgHidden", value);
        }

        public Builder setNavReturnImgPath(Drawable value) {
            return put("navReturnImgPath", value);
        }

        public Builder setNavText(String value) {
            return put("navText", value);
        }

        public Builder setNavTextBold(boolean value) {
            return put("navTextBold", value);
        }

        public Builder setNavTextColor(int value) {
            return put("navTextColor", value);
        }

        public Builder setNavTextSize(int value) {
            return put("navTextSize", value);
        }

        public Builder setNumFieldOffsetY(int value) {
            return put("numFieldOffsetY", value);
        }

        public Builder setNumberColor(int value) {
            return put("numberColor", value);
        }

        public Builder setNumberSize(int value) {
            return put("numberSize", value);
        }

        public Builder setOperatorPrivacyAtLast(boolean value) {
            return put("operatorPrivacyAtLast", value);
        }

        public Builder setPrivacyOffsetBottomY(int value) {
            return put("privacyOffsetBottomY", value);
        }

        public Builder setPrivacyOffsetGravityLeft(boolean value) {
            return put("privacyOffsetGravityLeft", value);
        }

        public Builder setPrivacyOffsetX(int value) {
            return put("privacyOffsetX", value);
        }

        public Builder setPrivacyState(boolean value) {
            return put("privacyState", value);
        }

        public Builder setPrivacyText(String v0, String v1, String v2, String v3, String v4) {
            return put("privacyText", v0, v1, v2, v3, v4);
        }

        public Builder setPrivacyTextSize(int value) {
            return put("privacyTextSize", value);
        }

        public Builder setShanYanSloganHidden(boolean value) {
            return put("shanYanSloganHidden", value);
        }

        public Builder setSloganHidden(boolean value) {
            return put("sloganHidden", value);
        }

        public Builder setSloganOffsetY(int value) {
            return put("sloganOffsetY", value);
        }

        public Builder setSloganTextColor(int value) {
            return put("sloganTextColor", value);
        }

        public Builder setSloganTextSize(int value) {
            return put("sloganTextSize", value);
        }

        public Builder setcheckBoxOffsetXY(int v0, int v1) {
            return put("checkBoxOffsetXY", v0, v1);
        }

        public ShanYanUIConfig build() {
            return new ShanYanUIConfig(this);
        }
    }
}
