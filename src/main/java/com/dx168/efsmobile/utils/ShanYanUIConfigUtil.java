/*
 * Builds the one-key-login SDK's page configurations: a bottom dialog (getDialogConfig), a
 * full-screen login page with a WeChat entry (getConfig) and a phone-binding page (getBindConfig).
 * Each public method reads the display width in pixels, turns it into dp for the builder, creates
 * or inflates its custom views, and chains builder setters into a ShanYanUIConfig. All three share
 * the same three agreement links on the protocol domain and start the checkbox from the
 * "privacy_login_checked" preference. The static isChecked flag gates loginWx but is never
 * assigned in this class, so whatever code tracks the checkbox must keep it current.
 */
package com.dx168.efsmobile.utils;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortevio.base.utils.SysUtils;
import com.nortevio.data.e.ProtocolType;
import com.nortevio.tools.AppUtil;
import com.nortevio.tools.DensityUtil;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.SharedPreferenceUtil;
import com.nortevio.tools.ToastUtil;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.utils.validator.LoginValidator;
import com.dx168.efsmobile.utils.validator.componet.LoginType;
import com.dx168.efsmobile.webview.UrlUtil;
import com.belromex.library.provider.PageDomain;
import com.belromex.library.provider.pageConfig.PageDomainType;

public class ShanYanUIConfigUtil {
    /**
     * Shared, mutable flag read only by loginWx; while it stays false, every WeChat tap shows the
     * agreement toast and goes no further.
     */
    public  static boolean isChecked =false;

    /**
     * Returns a 15sp brand-colored label, centered horizontally and pushed 340dp down by its top
     * margin, which only works inside a RelativeLayout parent; getConfig hands it to addCustomView
     * together with the caller's click callback.
     */
    private static View getOtherLoginView(Context context){
        TextView tvOtherLogin = new TextView(context);
        tvOtherLogin.setText("其他登录方式");
        tvOtherLogin.setTextColor(ContextCompat.getColor(context,R.color.common_brand_theme));
        tvOtherLogin.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, DeviceUtils.dip2px(context,340),0,0);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        tvOtherLogin.setLayoutParams(lp);
        return tvOtherLogin;
    }

    /**
     * Same view and 340dp placement as getOtherLoginView with a different label; getBindConfig
     * attaches it with the caller's callback.
     */
    private static View getOtherPhoneBindView(Context context){
        TextView tvOtherLogin = new TextView(context);
        tvOtherLogin.setText("绑定其他手机号");
        tvOtherLogin.setTextColor(ContextCompat.getColor(context,R.color.common_brand_theme));
        tvOtherLogin.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, DeviceUtils.dip2px(context,340),0,0);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        tvOtherLogin.setLayoutParams(lp);
        return tvOtherLogin;
    }

    /**
     * Dialog-style page: full display width in dp, height 337dp plus the navigation bar height in
     * dp, a custom toolbar whose back arrow closes the page itself, and the inflated "other login"
     * layout wired to clickCallBack. The SDK's own return button is hidden, so the toolbar arrow
     * is the only back control shown here.
     */
    public static ShanYanUIConfig getDialogConfig(Context context, ShanYanCustomInterface clickCallBack){
        // Width is in pixels; every use below passes it through SysUtils.px2dp first so it matches
        // the dp values given beside it.
        int displayWidth = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        //标题栏布局
        RelativeLayout authLoginLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.toolbar_authlogin, null);
        //其他登录方式布局
        LinearLayout jumpOtherLoginLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_authlogin_dialog_jumpother, null);

        RelativeLayout.LayoutParams toolParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams otherLoginParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        authLoginLayout.setLayoutParams(toolParams);
        jumpOtherLoginLayout.setLayoutParams(otherLoginParams);

        ImageView imgReturnBtn = (ImageView) authLoginLayout.findViewById(R.id.iv_back);
        // Pixel height of the on-screen navigation bar, added to the fixed 337 after conversion;
        // if px2dp returns 16 for it, the dialog is 353 tall.
        int virtualBarHeight = DensityUtil.getVirtualBarHeigh(context);
        imgReturnBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the SDK auth page directly instead of going through clickCallBack, so the
                // caller is not told about this dismissal by that callback.
                OneKeyLoginManager.getInstance().finishAuthActivity();
            }
        });

        // Button width is the screen width in dp minus 32, e.g. a 360dp-wide screen gives a 328dp
        // button. The privacy line has only a leading phrase and empty remaining slots, so the
        // three agreement names follow it directly.
        return new ShanYanUIConfig.Builder()
                .setDialogTheme(true, (int) SysUtils.px2dp(context, displayWidth), 337 + (int) SysUtils.px2dp(context, virtualBarHeight), 0, 0, true)
                .setAuthBGImgPath(context.getResources().getDrawable(R.drawable.bg_authlogin))
                .setNavText("")
                .addCustomView(authLoginLayout, false, true, null)
                .setRelativeCustomView(jumpOtherLoginLayout, true,
                        0, 0, 0, 25, clickCallBack)
                .setNavReturnImgHidden(true)
                //设置号码栏字体颜色
                .setNumberColor(Color.parseColor("#2A4159"))
                //设置号码偏移量（正数往下偏移，负数往上偏移）
                .setNumFieldOffsetY(46)
                //设置号码字体大小
                .setNumberSize(25)
                //设置登录按钮文字
                .setLogBtnText("本机号码一键登录")
                //设置登录按钮字体大小
                .setLogBtnTextSize(20)
                //设置登录按钮文字颜色
                .setLogBtnTextColor(ContextCompat.getColor(context,R.color.common_btn_text_color))
                //设置登录按钮图片资源
                .setLogBtnImgPath(ContextCompat.getDrawable(context, R.drawable.bg_button_radius_common))
                //设置登录按钮偏移量（正数往下偏移，负数往上偏移）
                .setLogBtnOffsetY(102)
                //设置登录按钮宽度
                .setLogBtnWidth((int) SysUtils.px2dp(context, displayWidth) - 32)
                //设置登录按钮高度
                .setLogBtnHeight(46)
                //设置隐私栏各个协议字段名称 及跳转url
                .setAppPrivacyColor(Color.parseColor("#6A788F"), ContextCompat.getColor(context,R.color.common_quote_red))
                .setAppPrivacyOne("个人隐私保护指引", UrlUtil.appendProtocolType(PageDomain.get(PageDomainType.PROTOCOL), ProtocolType.YSZC))
                .setAppPrivacyTwo("用户协议", UrlUtil.appendProtocolType(PageDomain.get(PageDomainType.PROTOCOL), ProtocolType.YHXY))
                .setAppPrivacyThree("免责声明", UrlUtil.appendProtocolType(PageDomain.get(PageDomainType.PROTOCOL), ProtocolType.MZSM))
                //隐私栏条末尾的偏移量位置
                .setPrivacyOffsetX(16)
                .setPrivacyOffsetBottomY(30)
                //隐私栏条位置开关 如果为true 左对齐
                .setPrivacyOffsetGravityLeft(true)
                //隐私栏头部文案
                .setPrivacyText("登录即代表您已阅读并同意","","","","")
                .setCheckBoxMargin(0,0,4,16)
                .setcheckBoxOffsetXY(0,4)
                .setCheckedImgPath(ContextCompat.getDrawable(context, R.drawable.ic_privacy_checked))
                .setUncheckedImgPath(ContextCompat.getDrawable(context,R.drawable.ic_privacy_uncheck))
                //隐私栏选中状态处理
                .setPrivacyState(SharedPreferenceUtil.getBoolean(context,"privacy_login_checked",false))
                //设置隐私栏所有字体大小
                .setPrivacyTextSize(12)
                .setOperatorPrivacyAtLast(false)
                //隐藏默认Slogan
                .setSloganHidden(true)
                .setShanYanSloganHidden(true)
                .build();
    }



    /**
     * Full-screen login page. An inflated WeChat layout is laid over the page with no SDK callback
     * because its logo and label carry their own listeners to loginWx, while the "other login"
     * label reports through clickCallBack. After building, an analytics event is sent.
     */
    public static ShanYanUIConfig  getConfig(Context context, ShanYanCustomInterface clickCallBack) {

        int displayWidth = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        // Same width rule as the dialog: a 411dp-wide screen gives a 379dp login button.
        int logBtnWidth=(int) SysUtils.px2dp(context, displayWidth) - 32;
        //微信登录布局
        RelativeLayout wxLoginLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.layout_wx_login, null);
        // MATCH_PARENT on both axes lets the inflated layout place its WeChat views anywhere on
        // the auth page.
        RelativeLayout.LayoutParams wxLoginParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        wxLoginLayout.setLayoutParams(wxLoginParams);
        ImageView img_wxLogo = (ImageView) wxLoginLayout.findViewById(R.id.iv_wxLogo);

        // Logo and text share loginWx, so either tap goes through the same agreement check.
        img_wxLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginWx(context);
            }
        });
        TextView tv_wx_login = (TextView) wxLoginLayout.findViewById(R.id.tv_wxLogin);
        tv_wx_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginWx(context);
            }
        });
        //其他登录方式
        View otherLoginView = getOtherLoginView(context);
        // The privacy tail joins "并授权", the app name from AppUtil and "获取本机号码", so the sentence
        // follows the installed app's label. Number at 170, button at 280 and slogan at 203 are
        // vertical offsets for the SDK's own widgets, while the custom label sits 340dp down.
        ShanYanUIConfig config = new ShanYanUIConfig.Builder()
                //设置导航栏颜色
                .setNavColor(ContextCompat.getColor(context,R.color.common_forground_color))
                .setNavText("")
                .setNavTextSize(17)
                .setRelativeCustomView(wxLoginLayout, false, 0, 0, 0, 0, null)
                .setNavTextBold(false)
                .setNavTextColor(ContextCompat.getColor(context,R.color.common_text_dark))
                .setNavReturnBtnHeight(22)
                .setNavReturnBtnWidth(22)
                .setNavReturnBtnOffsetX(16)
                .setNavReturnImgPath(ContextCompat.getDrawable(context, R.drawable.ic_web_close))
                //设置logo图片
                .setLogoImgPath(ContextCompat.getDrawable(context, R.drawable.onekeylogin_logo))
                .setLogoWidth(74)
                .setLogoHeight(74)
                .setLogoOffsetY(72)
                .setLogoHidden((false))
                //设置号码栏字体颜色
                .setNumberColor(ContextCompat.getColor(context,R.color.common_text_dark))
                //设置号码偏移量（正数往下偏移，负数往上偏移）
                .setNumFieldOffsetY(170)
                //设置号码字体大小
                .setNumberSize(24)
                //设置登录按钮文字
                .setLogBtnText("本机号码一键登录")
                //设置登录按钮字体大小
                .setLogBtnTextSize(20)
                //设置登录按钮文字颜色
                .setLogBtnTextColor(ContextCompat.getColor(context,R.color.common_btn_text_color))
                //设置登录按钮图片资源
                .setLogBtnImgPath(ContextCompat.getDrawable(context, R.drawable.bg_button_radius_common))
                //设置登录按钮偏移量（正数往下偏移，负数往上偏移）
                .setLogBtnOffsetY(280)
                //设置登录按钮宽度
                .setLogBtnWidth(logBtnWidth)
                //设置登录按钮高度
                .setLogBtnHeight(46)
                //设置隐私栏各个协议字段名称 及跳转url
                .setAppPrivacyColor(ContextCompat.getColor(context,R.color.common_text_normal), ContextCompat.getColor(context,R.color.common_brand_theme))
                .setAppPrivacyOne("个人隐私保护指引", UrlUtil.appendProtocolType(PageDomain.get(PageDomainType.PROTOCOL), ProtocolType.YSZC))
                .setAppPrivacyTwo("用户协议", UrlUtil.appendProtocolType(PageDomain.get(PageDomainType.PROTOCOL), ProtocolType.YHXY))
                .setAppPrivacyThree("免责声明", UrlUtil.appendProtocolType(PageDomain.get(PageDomainType.PROTOCOL), ProtocolType.MZSM))

                //隐私栏条末尾的偏移量位置
                .setPrivacyOffsetX(16)
                .setPrivacyOffsetGravityLeft(true)
                //隐私栏头部及尾部文案
                .setPrivacyText("我已阅读并同意","","","","并授权"+ AppUtil.getAppName(context)+"获取本机号码")
                //隐私栏勾选时显示的图片
                .setCheckedImgPath(ContextCompat.getDrawable(context, R.drawable.ic_privacy_checked))
                .setCheckBoxMargin(0,0,4,16)
                .setcheckBoxOffsetXY(0,4)
                .setUncheckedImgPath(ContextCompat.getDrawable(context, R.drawable.ic_privacy_uncheck))
                //隐私栏选中状态处理
                .setPrivacyState(SharedPreferenceUtil.getBoolean(context,"privacy_login_checked",false))
                //设置隐私栏所有字体大小
                .setPrivacyTextSize(14)
                .setSloganOffsetY(203)
                .setSloganTextSize(14)
                .setSloganTextColor(ContextCompat.getColor(context,R.color.common_text_light))
                .addCustomView(otherLoginView, true, false, clickCallBack)
                .build();

        // The "login_sy_wx_0" event fires when the config is built, not when the page actually
        // appears, so building without showing still counts.
        if(config!=null){
            SensorsAnalyticsData.sensorsCommonClick(context,"login_sy_wx_0");
        }
        return config;
    }


    /**
     * Phone-binding counterpart of getConfig: bold "绑定手机号" title and button text, logo at 60
     * instead of 72, quote-red agreement links, no WeChat layout, and the "bind other number"
     * label wired to clickCallBack. It sends "bdsjh_page" after building.
     */
    public static ShanYanUIConfig getBindConfig(Context context, ShanYanCustomInterface clickCallBack) {

        int displayWidth = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        // Same button width rule as the other two pages: display width in dp minus 32.
        int logBtnWidth=(int) SysUtils.px2dp(context, displayWidth) - 32;
        //绑定其他手机号
        View otherLoginView = getOtherPhoneBindView(context);


        ShanYanUIConfig config = new ShanYanUIConfig.Builder()
                //设置导航栏颜色
                .setNavColor(ContextCompat.getColor(context,R.color.common_forground_color))
                .setNavText("绑定手机号")
                .setNavTextSize(17)
                .setNavTextBold(true)
                .setNavTextColor(ContextCompat.getColor(context,R.color.common_text_dark))
                .setNavReturnBtnHeight(22)
                .setNavReturnBtnWidth(22)
                .setNavReturnBtnOffsetX(16)
                .setNavReturnImgPath(ContextCompat.getDrawable(context, R.drawable.ic_web_close))
                //设置logo图片
                .setLogoImgPath(ContextCompat.getDrawable(context, R.drawable.onekeylogin_logo))
                .setLogoWidth(74)
                .setLogoHeight(74)
                .setLogoOffsetY(60)
                .setLogoHidden((false))
                //设置号码栏字体颜色
                .setNumberColor(ContextCompat.getColor(context,R.color.common_text_dark))
                //设置号码偏移量（正数往下偏移，负数往上偏移）
                .setNumFieldOffsetY(170)
                //设置号码字体大小
                .setNumberSize(24)
                //设置登录按钮文字
                .setLogBtnText("绑定手机号")
                //设置登录按钮字体大小
                .setLogBtnTextSize(20)
                //设置登录按钮文字颜色
                .setLogBtnTextColor(ContextCompat.getColor(context,R.color.common_btn_text_color))
                //设置登录按钮图片资源
                .setLogBtnImgPath(ContextCompat.getDrawable(context, R.drawable.bg_button_radius_common))
                //设置登录按钮偏移量（正数往下偏移，负数往上偏移）
                .setLogBtnOffsetY(280)
                //设置登录按钮宽度
                .setLogBtnWidth(logBtnWidth)
                //设置登录按钮高度
                .setLogBtnHeight(46)
                //设置隐私栏各个协议字段名称 及跳转url
                .setAppPrivacyColor(ContextCompat.getColor(context,R.color.common_text_normal), ContextCompat.getColor(context,R.color.common_quote_red))
                .setAppPrivacyOne("个人隐私保护指引", UrlUtil.appendProtocolType(PageDomain.get(PageDomainType.PROTOCOL), ProtocolType.YSZC))
                .setAppPrivacyTwo("用户协议", UrlUtil.appendProtocolType(PageDomain.get(PageDomainType.PROTOCOL), ProtocolType.YHXY))
                .setAppPrivacyThree("免责声明", UrlUtil.appendProtocolType(PageDomain.get(PageDomainType.PROTOCOL), ProtocolType.MZSM))

                //隐私栏条末尾的偏移量位置
                .setPrivacyOffsetX(16)
                .setPrivacyOffsetGravityLeft(true)
                //隐私栏头部及尾部文案
                .setPrivacyText("我已阅读并同意","","","","并授权"+ AppUtil.getAppName(context)+"获取本机号码")
                //隐私栏勾选时显示的图片
                .setCheckedImgPath(ContextCompat.getDrawable(context, R.drawable.ic_privacy_checked))
                .setCheckBoxMargin(0,0,4,16)
                .setcheckBoxOffsetXY(0,4)
                .setUncheckedImgPath(ContextCompat.getDrawable(context, R.drawable.ic_privacy_uncheck))
                //隐私栏选中状态处理
                .setPrivacyState(SharedPreferenceUtil.getBoolean(context,"privacy_login_checked",false))
                //设置隐私栏所有字体大小
                .setPrivacyTextSize(14)
                .setSloganOffsetY(203)
                .setSloganTextSize(14)
                .setSloganTextColor(ContextCompat.getColor(context,R.color.common_text_light))
                .addCustomView(otherLoginView, true, false, clickCallBack)
                .build();

        // Like getConfig, the page event is tied to building the config rather than to showing it.
        if(config!=null){
            SensorsAnalyticsData.sensorsCommonClick(context,"bdsjh_page");
        }
        return config;
    }

    /**
     * Order matters: the flag check comes first so a refusal leaves the auth page open; the click
     * event is logged only after the agreement check passes; the one-key page is finished before
     * the validator switches to WeChat login.
     */
    private static void  loginWx(Context context){
        if(!isChecked){
            ToastUtil.getInstance().showToast("请先勾选协议");
            return;
        }
        SensorsAnalyticsData.sensorsCommonClick(context,"login_sy_wx_1");

        OneKeyLoginManager.getInstance().finishAuthActivity();
        LoginValidator.getInstance().switchTo(LoginType.WechatLogin);
    }
}
