/*
 * Static navigation helpers that send the user to chat, an external messaging app, system
 * settings, in-app web pages and third-party trading apps. Banner taps flow from
 * handleBannerJumpByType, which waits for DataCenter to deliver banners of a type, into
 * handleBannerJump, which gates some banners behind login and permission validators, and then into
 * doBannerJump, which picks a mini program, a scheme URL or a web page. Trade entry points first
 * pass a login check through VerifyInterceptor, then launch from the activity reported by
 * LifecycleCallBacks.getTopActivity. newStartThirdPartyApp chooses between GoTradeDialog and a
 * direct app launch, using a per-app SharedPreferences cache tied to the current username and a
 * remote protocol-status query.
 */
package com.dx168.efsmobile.chat;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.Toast;

import com.nortevio.base.utils.AvoidTooFastUtil;
import com.nortevio.chart.config.UserPermissionHelper;
import com.nortevio.data.banner.AdBanner;
import com.nortevio.data.future.QHCompany;
import com.nortevio.data.qh.TradeAccountInfo;
import com.nortevio.tools.LifecycleCallBacks;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.SharedPreferenceUtil;
import com.nortevio.tools.TelephoneUtil;
import com.nortevio.tools.ToastUtil;
import com.nortevio.tools.UserHelper;
import com.nortevio.tools.YsLog;
import com.nortevio.tools.verify.VerifyInterceptor;
import com.dx168.efsmobile.application.MainActivity;
import com.dx168.efsmobile.trade.ThirdPartyApp;
import com.dx168.efsmobile.utils.BannerType;
import com.dx168.efsmobile.utils.BannerUtil;
import com.dx168.efsmobile.utils.DataCenter;
import com.dx168.efsmobile.utils.RetryWithDelay;
import com.dx168.efsmobile.utils.Server;
import com.dx168.efsmobile.utils.UserTradeAccountFilter;
import com.dx168.efsmobile.utils.validator.CheckPermissionValidator;
import com.dx168.efsmobile.utils.validator.LoginValidator;
import com.dx168.efsmobile.webview.UrlUtil;
import com.dx168.efsmobile.webview.WebViewActivity;
import com.dx168.efsmobile.wechat.WechatHelper;
import com.dx168.efsmobile.widgets.GoTradeDialog;
import com.dx168.efsmobile.widgets.dialog.FuturesBaseDialog;
import com.belromex.library.provider.ApiFactory;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NavigateUtil {
    /**
     * The constructor is public but always throws, so every member is reached statically.
     */
    public NavigateUtil() {
        throw new RuntimeException("no instance");
    }

    /**
     * 跳转聊天，使用入口的问候语
     *
     * @param context
     * @param chatEntrance 聊天入口
     */
    public static void goChat(Context context, ChatEntrance chatEntrance) {
        // A non-null entrance supplies its greeting. A null entrance falls back to
        // goChat(context), which goes to goChat(""), so the chat opens with an empty greeting and
        // the context is never handed to ChatProxy.
        String greeting = "";
        if (chatEntrance != null) {
            greeting = chatEntrance.getGreeting();
            ChatProxy.getInstance().goChat(greeting);
        } else {
            goChat(context);
        }
    }

    /**
     * 跳转聊天
     *
     * @param context
     */
    public static void goChat(Context context) {
        goChat("");
    }

    public static void goChat(String greeting) {
        ChatProxy.getInstance().goChat(greeting);
    }

    /**
     * Starts the launcher activity of a hard-coded package by explicit component.
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start it. When that package is not
     * installed, startActivity throws ActivityNotFoundException and a long toast is shown instead.
     */
    public static void jumpToWechat(Context context) {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "检查到您手机没有安装微信，请安装后使用该功能", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Reads a field declared directly on the runtime class of o, not an inherited one, after
     * making it accessible. A missing name surfaces as NoSuchFieldException thrown to the caller.
     */
    private static Object getField(Object o, String str) throws NoSuchFieldException, IllegalAccessException {
        Field declaredField = o.getClass().getDeclaredField(str);
        if (declaredField != null) {
            declaredField.setAccessible(true);
            return declaredField.get(o);
        }
        return null;
    }

    /**
     * 检查通知权限是否开启
     *
     * @param context
     * @param title
     * @param content
     */
    public static void checkNotificationPermission(final Context context, String title, String content, boolean isShowToastIfOpen) {
        // Below API 19 the enabled state is not queried, so the dialog always appears; its left
        // button is worded for both the enabled and the not-enabled case. On both paths the
        // context is cast to AppCompatActivity to reach its fragment manager, so another context
        // type throws ClassCastException.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            new FuturesBaseDialog.Builder(context)
                    .setTitle(title)
                    .setContent(content)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setLeftButton("已开启/暂不开启", (dialog, view) -> {
                        dialog.dismiss();
                    })
                    .setRightButton("前往开启", ((dialog, view) -> {
                        jumpToAppDetailsSetting(context);
                        dialog.dismiss();
                    }))
                    .create().show(((AppCompatActivity) context).getSupportFragmentManager(), "PermissionDialog");
        } else {
            // From API 19 on, the dialog appears only when notifications are disabled for this
            // app.
            boolean isOpened = NotificationManagerCompat.from(context).areNotificationsEnabled();
            if (!isOpened) {
                new FuturesBaseDialog.Builder(context)
                        .setTitle(title)
                        .setContent(content)
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .setLeftButton("暂不开启", (dialog, view) -> {
                            dialog.dismiss();
                        })
                        .setRightButton("前往开启", ((dialog, view) -> {
                            jumpToAppDetailsSetting(context);
                            dialog.dismiss();
                        }))
                        .create().show(((AppCompatActivity) context).getSupportFragmentManager(), "PermissionDialog");
            } else if (isShowToastIfOpen) {
                // When notifications are already on and the caller asks for it, only the title is shown, as a toast.
                ToastUtil.getInstance().showToast(title);
            }
        }
    }

    /**
     * 跳转到应用详情设置界面
     */
    private static void jumpToAppDetailsSetting(Context context) {
        // Opens the system details screen for this app's own package, where notification settings
        // live. No NEW_TASK flag is added, so the context needs to be an activity.
        Intent localIntent = new Intent();
        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(localIntent);
    }

    /**
     * Records the analytics event first, then builds the bind-phone page URL from the unionid,
     * broker code and encoded device id. The WeChat info and user info are dereferenced directly,
     * so a logged-in user carrying WeChat data is required.
     */
    public static void jumpToBindPhone(Context context) {
        SensorsAnalyticsData.track(context, "my_set_phonebind");
        HashMap<String, String> parmas = new HashMap<>();
        parmas.put("unionid", UserHelper.getInstance().getWeixin().getUnionid());
        parmas.put("brokerCode", UserHelper.getInstance().getUserInfo().getBrokerCode());
        parmas.put("deviceNumber", TelephoneUtil.getEncodedDeviceId(context));
        String bindPhoneUrl = UrlUtil.buildBindPhoneUrl(parmas);
        Intent intent = WebViewActivity.buildIntent(context, bindPhoneUrl);
        context.startActivity(intent);
    }

    /**
     * Any string is parsed into an ACTION_VIEW intent. Parse errors, including a null scheme, and
     * a missing handler are all caught by the broad catch, which asks the user to update.
     */
    public static void handleSchemeJump(Context context, String scheme) {
        try {
            Uri uri = Uri.parse(scheme);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtil.getInstance().showToast("跳转失败，请更新至最新版本", Toast.LENGTH_LONG);
            e.printStackTrace();
        }
    }

    public static void handleBannerJumpByType(Context context, BannerType bannerType) {
        if (context == null) {
            return;
        }
        // Registers a one-shot callback. When DataCenter delivers banners for this type, the first
        // banner is used, or null for a null or empty list, and the callback then removes itself
        // so later deliveries do not jump again.
        DataCenter.getInstance().addBannerCallback(new DataCenter.BannerCallBack() {
            @Override
            public BannerType getType() {
                return bannerType;
            }

            @Override
            public void call(List<AdBanner> banners) {
                AdBanner banner = null;
                if (banners != null && banners.size() != 0) {
                    banner = banners.get(0);
                }
                handleBannerJump(context, banner, bannerType);
                DataCenter.getInstance().removeBannerCallback(this);
            }
        });
    }

    public static void handleBannerJump(Context context, AdBanner banner) {
        handleBannerJump(context, banner, null);
    }

    /**
     * A null context aborts. A null banner with a type launches the mini program built from the
     * type's scene and key; a null banner without a type does nothing.
     */
    public static void handleBannerJump(Context context, AdBanner banner, BannerType bannerType) {
        if (context == null) {
            return;
        }

        if (banner == null) {
            if (bannerType != null) {
                WechatHelper.getInstance().launchHZXGBMiniProgram(context, bannerType.getScene(), bannerType.getKey());
            }
            return;
        }
        // Banners with userType above zero must first pass login and permission validation.
        // Banners with zero or less jump immediately.
        if (banner.userType > 0) {
            VerifyInterceptor.create()
                    .addValidator(LoginValidator.create(context))
                    .addValidator(CheckPermissionValidator.create(context))
                    .start(() -> {
                        if (bannerType != null && !TextUtils.isEmpty(bannerType.getPermission())) {
                            if (UserPermissionHelper.hasPermission(context, bannerType.getPermission())) {
                                YsLog.d.logArgs(null, "  - hasPermission", "permission", bannerType.getPermission());
                                return;
                            }
                        } else {
                            // With no type permission to check, the banner's own visibility rule
                            // from BannerUtil decides, and an invisible banner is not opened.
                            if (!BannerUtil.checkVisible(banner)) {
                                YsLog.d.logArgs(null, "  - hasOnePermission", "visiblePermissionType", banner.visiblePermissionType);
                                return;
                            }
                        }
                        doBannerJump(context, banner);
                    }, error -> {
                    });
        } else {
            doBannerJump(context, banner);
        }
    }

    private static void doBannerJump(Context context, AdBanner banner) {
        // Priority: a non-empty mini-program id wins, then a scheme URL, then a non-empty URL
        // opened in WebViewActivity with token, agent and environment data added. For example, a
        // banner with both smallRoutineId and jumpUrl set opens the mini program. An empty jumpUrl
        // with no id opens nothing.
        if (!TextUtils.isEmpty(banner.smallRoutineId)) {
            WechatHelper.getInstance().launchMiniProgram(context, banner.smallRoutineId, banner.smallRoutineUrl, banner.seat);
        } else if (UrlUtil.isSchemeUrl(banner.jumpUrl)) {
            handleSchemeJump(context, banner.jumpUrl);
        } else {
            if (!TextUtils.isEmpty(banner.jumpUrl)) {
                context.startActivity(WebViewActivity.buildIntent(context, UrlUtil.newUrlWithTokenAgentEnv(context, banner.jumpUrl)));
            }
        }
    }

    public static void handleTradeJump(Context context) {
        VerifyInterceptor.create()
                .addValidator(LoginValidator.create(context))
                .start(() -> {
                    // The passed context only feeds the validator. The launch comes from whatever
                    // activity is on top once validation succeeds, and nothing happens if there is
                    // none.
                    Context topActivity = LifecycleCallBacks.getTopActivity();
                    if (topActivity == null) {
                        return;
                    }
                    Intent intent = new Intent(topActivity, MainActivity.class);
                    MainActivity.NavigateType navigateType = MainActivity.NavigateType.TRADE;
                    // MainActivity receives the TRADE tab index under "selectedIndex".
                    intent.putExtra("selectedIndex", navigateType.index);
                    topActivity.startActivity(intent);
                });
    }

    public static void handleH5TradeJump(Context context) {
        VerifyInterceptor.create()
                .addValidator(LoginValidator.create(context))
                .start(() -> {
                    Activity topActivity = LifecycleCallBacks.getTopActivity();
                    if (topActivity == null) {
                        return;
                    }
                    List<TradeAccountInfo> tradeAccountInfoList = UserTradeAccountFilter.getFutureAccountList(context);
                    if (tradeAccountInfoList == null || tradeAccountInfoList.size() == 0) {
                        //没有期货账户时跳转到交易页
                        Intent intent = new Intent(topActivity, MainActivity.class);
                        // Unlike handleTradeJump, this passes the enum itself under
                        // "navigateType".
                        intent.putExtra("navigateType", MainActivity.NavigateType.TRADE);
                        topActivity.startActivity(intent);
                    } else {
                        // Picks the account with the largest createTime; on ties the earlier list
                        // entry stays. For example, times 100, 300, 300 select the second entry.
                        TradeAccountInfo tradeAccountInfo = tradeAccountInfoList.get(0);
                        long createTime = tradeAccountInfoList.get(0).getCreateTime();
                        for (int i = 0; i < tradeAccountInfoList.size(); i++) {
                            TradeAccountInfo info = tradeAccountInfoList.get(i);
                            //跳转到绑卡最新的交易商
                            if (info.getCreateTime() > createTime) {
                                tradeAccountInfo = info;
                                createTime = info.getCreateTime();
                            }
                        }

                        // Account type SJ maps to the SJ app and JT to the JT app; every other
                        // account type opens CY.
                        if (tradeAccountInfo.getAccountType() == QHCompany.SJ.getAccountType()) {
                            newStartThirdPartyApp(topActivity, ThirdPartyApp.SJ);
                        } else if (tradeAccountInfo.getAccountType() == QHCompany.JT.getAccountType()) {
                            newStartThirdPartyApp(topActivity, ThirdPartyApp.JT);
                        } else {
                            newStartThirdPartyApp(topActivity, ThirdPartyApp.CY);
                        }
                    }
                });
    }

    /**
     * 拉起三方
     */
    static public void newStartThirdPartyApp(Context context, final ThirdPartyApp app) {
        if (app == null) {
            return;
        }
        // Each app gets one key for the cached agreement flag and one for the username that flag
        // belongs to. An app not listed in the switch keeps empty keys.
        String sharedKey = "";
        String userKey = "";
        switch (app) {
            case WH:
                sharedKey = "gotrade_dialog_wh";
                userKey = "gotrade_dialog_user_wh";
                break;
            case CY:
                sharedKey = "gotrade_dialog_cy";
                userKey = "gotrade_dialog_user_cy";
                break;
            case SJ:
                sharedKey = "gotrade_dialog_sj";
                userKey = "gotrade_dialog_user_sj";
                break;
            case YX:
                sharedKey = "gotrade_dialog_yx";
                userKey = "gotrade_dialog_user_yx";
                break;
            case JT:
                sharedKey = "gotrade_dialog_jt";
                userKey = "gotrade_dialog_user_jt";
                break;
        }

        if (context != null) {
            // The cached flag counts only for the same username. A different user, or no stored
            // name (default ""), triggers the remote query.
            String lastUserName = SharedPreferenceUtil.getString(context, userKey, "");
            if (!UserHelper.getInstance().getUserInfo().getUsername().equals(lastUserName)) {
                String finalSharedKey = sharedKey;
                String finalUserKey = userKey;
                // Queries the protocol status by server id, username, "-1" and the app
                // abbreviation. The query runs on the io scheduler through RetryWithDelay(5,
                // 5000), and results come back on the main thread because they may show a dialog.
                ApiFactory.getSEOInfoApi().queryProtocolStatus("" + Server.VARIANT.serverId,
                        UserHelper.getInstance().getUserInfo().getUsername(), "-1", app.getAbbreviation())
                        .subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(5, 1000 * 5))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> {
                            // A true result launches the app, while false shows the trade dialog.
                            // Both the flag and the username are then cached, so the next call for
                            // the same user skips the network.
                            if (!result.data) {
                                showDialog(context, app);
                            } else {
                                startThirdPartyApp(app);
                            }
                            SharedPreferenceUtil.saveBoolean(context, finalSharedKey, result.data);
                            SharedPreferenceUtil.saveString(context, finalUserKey, UserHelper.getInstance().getUserInfo().getUsername());
                        }, throwable -> {
                            // On error the dialog is shown and nothing is cached, so the next call
                            // queries again.
                            showDialog(context, app);
                        });
            } else {
                // A cached true launches the app directly; false or no stored value shows the
                // dialog.
                boolean isShowDialog = SharedPreferenceUtil.getBoolean(context, sharedKey, false);
                if (isShowDialog) {
                    startThirdPartyApp(app);
                } else {
                    showDialog(context, app);
                }
            }
        } else {
            // With no context there is nothing to build a dialog from, so the app is launched
            // without any check.
            startThirdPartyApp(app);
        }
    }


    public static void startThirdPartyApp(ThirdPartyApp app) {
        // Calls that AvoidTooFastUtil flags as too fast under this key with 500 are dropped, which
        // guards against double-launching.
        if (AvoidTooFastUtil.isTooFast("startThirdPartyApp", 500)) {
            return;
        }
        Activity topActivity = LifecycleCallBacks.getTopActivity();
        if (topActivity == null) {
            return;
        }
        // An installed app is opened through its launch intent. Otherwise, the app's download URL
        // is opened with ACTION_VIEW.
        Intent intent = topActivity.getPackageManager().getLaunchIntentForPackage(app.getAppId());
        if (intent == null) {
            intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse(app.getDownloadUrl()));
            topActivity.startActivity(intent);
        } else {
            topActivity.startActivity(intent);
        }
    }

    public static void showDialog(Context context, ThirdPartyApp app) {
        // A null context is ignored. Otherwise GoTradeDialog is set up for the given app before it
        // is shown.
        if (context != null) {
            GoTradeDialog dialog = new GoTradeDialog(context);
            dialog.initStr(app);
            dialog.show();
        }
    }
}
