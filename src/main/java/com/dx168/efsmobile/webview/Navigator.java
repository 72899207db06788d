/*
 * Turns one Navigation request into an app action. navigate switches on navigation.type and, case
 * by case, starts an activity, posts an event on the shared bus, runs the bind-phone and login
 * validator chain, shares content, writes to the clipboard or local database, downloads an image,
 * or acts on the calling activity. Each case reads its payload from navigation.param, cast to the
 * bean that case expects, or from navigation.url, link and data. buildShareData merges the
 * request's top-level share fields into a ShareData, and tokenLogin logs in again with the stored
 * token after a phone is bound, then reports the result on the bus.
 */
package com.dx168.efsmobile.webview;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.nortevio.base.base.BaseActivity;
import com.nortevio.base.base.NavHelper;
import com.nortevio.base.utils.SysUtils;
import com.nortevio.chart.model.LineType;
import com.nortevio.data.ChangePhoneNavigate;
import com.nortevio.data.H5CustomBean;
import com.nortevio.data.JumpSimTrade;
import com.nortevio.data.MiniProgramNavigagte;
import com.nortevio.data.StockNavigagte;
import com.nortevio.data.TeacherViewHeight;
import com.nortevio.data.WechatJumpBean;
import com.nortevio.data.bridge.JsOpenUrl;
import com.nortevio.data.bridge.JsShare;
import com.nortevio.data.customquote.CustomQuote;
import com.nortevio.data.e.ProtocolType;
import com.nortevio.data.information.H5Article;
import com.nortevio.data.qh.OpenAccountConfig;
import com.nortevio.data.qh.UserInfo;
import com.nortevio.data.qh.UserResult;
import com.nortevio.tools.AppUtil;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.FileUtils;
import com.nortevio.tools.GlideApp;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.ToastUtil;
import com.nortevio.tools.UserHelper;
import com.nortevio.tools.verify.VerifyInterceptor;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.application.MainActivity;
import com.dx168.efsmobile.application.MainEvent;
import com.dx168.efsmobile.chat.ChatEntrance;
import com.dx168.efsmobile.chat.NavigateUtil;
import com.dx168.efsmobile.checkUpdate.UpdateManager;
import com.dx168.efsmobile.me.ConfigActivity;
import com.dx168.efsmobile.me.LoginActivity;
import com.dx168.efsmobile.me.MeEvent;
import com.dx168.efsmobile.quote.db.DBManager;
import com.dx168.efsmobile.quote.event.Event;
import com.dx168.efsmobile.share.ShareData;
import com.dx168.efsmobile.share.ShareProxy;
import com.dx168.efsmobile.share.ShareType;
import com.dx168.efsmobile.stock.fragment.QuoteDetailFrag;
import com.dx168.efsmobile.utils.MD5Util;
import com.dx168.efsmobile.utils.OpenAccountHandler;
import com.dx168.efsmobile.utils.Server;
import com.dx168.efsmobile.utils.Util;
import com.dx168.efsmobile.utils.validator.BindPhoneValidator;
import com.dx168.efsmobile.utils.validator.LoginValidator;
import com.dx168.efsmobile.wechat.WechatHelper;
import com.dx168.efsmobile.widgets.dialog.ProgressDialog;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.obnoria.applypermission.PermissionChecker;
import com.obnoria.weex.view.WxActivity;
import com.belromex.library.provider.ApiFactory;
import com.belromex.library.provider.PageDomain;
import com.belromex.library.provider.pageConfig.PageDomainType;

import java.io.File;
import java.util.Map;

import org.json.JSONException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Holds no state; every member is static, so callers use Navigator.navigate directly and nothing
 * needs to be set up first.
 */
public class Navigator {
    /**
     * The whole switch sits inside one try/catch that prints and swallows any exception, so a
     * param of the wrong type (a ClassCastException) or a missing field ends the call quietly
     * instead of crashing. Many cases check whether context is an Activity, BaseActivity or
     * WebViewActivity and silently skip their activity-specific step when it is not.
     */
    public static void navigate(Navigation navigation, final Context context) {
        try {
            // Stays empty when param is not a Map or has neither key, so goChat is still called,
            // just without a greeting.
            String greeting = "";
            switch (navigation.type) {
                case Chat:
                case GO_CHAT:
                    if (navigation.param instanceof Map) {
                        Map param = (Map) navigation.param;
                        // An explicit "greeting" wins over "source". For example, {greeting:"hi",
                        // source:"x"} gives "hi" and never looks up the source.
                        if (param.containsKey("greeting")) {
                            greeting = (String) param.get("greeting");
                        } else if (param.containsKey("source")) {
                            // The source key is converted through ChatEntrance.fromKey, and the
                            // greeting of the entrance it returns is used.
                            greeting = ChatEntrance.fromKey((String) ((Map) navigation.param).get("source")).getGreeting();
                        }
                    }
                    NavigateUtil.goChat(greeting);
                    break;
                case VIP:
                    BusProvider.getInstance().post(new MainEvent.NavigateEvent(MainActivity.NavigateType.VIP));
                    break;
                case HJJT:
                    BusProvider.getInstance().post(new Event.HJJTApplyPermissionEvent(context));
                    break;
                case GO_LOGIN:
                    SensorsAnalyticsData.sensorsCommonClick(context,"h5_login");
                    // GO_LOGIN, Login and BindPhone all build the same chain, with the bind-phone
                    // validator added before the login validator. Only GO_LOGIN and Login first
                    // record the "h5_login" analytics click.
                    VerifyInterceptor.create()
                            .addValidator(BindPhoneValidator.create(context))
                            .addValidator(LoginValidator.create(context)).start();
                    break;
                case Login:
                    SensorsAnalyticsData.sensorsCommonClick(context,"h5_login");
                    VerifyInterceptor.create()
                            .addValidator(BindPhoneValidator.create(context))
                            .addValidator(LoginValidator.create(context)).start();
                    break;
                // Both types are accepted here but deliberately do nothing.
                case Transfer:
                case CLOUD_CHART_STOCK_DETAIL:
                    break;
                case JumpToHome:
                    BusProvider.getInstance().post(new MainEvent.NavigateEvent(MainActivity.NavigateType.NEWS));
                    break;
                case UpdateAPP:
                    // The instance is not kept; constructing UpdateManager is the whole action for
                    // this type.
                    new UpdateManager(context, true);
                    break;
                case GO_CHAT_WITH_DIALOG:
                    BusProvider.getInstance().post(new Event.ShowGetDialogEvent());
                    break;
                case JumpWeb:
                    // An empty or null url shows a toast and returns at once, so no
                    // WebViewActivity is started.
                    if (TextUtils.isEmpty(navigation.url)) {
                        Toast.makeText(context, "跳转失败，链接为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    context.startActivity(WebViewActivity.buildIntent(context, navigation.url));
                    break;
                case SHARE:
                    // SHARE lets ShareProxy pick the platform. ShareWX and ShareWXMoment below
                    // pass the same merged data but fix the platform.
                    ShareProxy.share(context, buildShareData(navigation));
                    break;
                case ShareWX:
                    ShareProxy.shareWithPlatform(context, buildShareData(navigation), ShareType.WECHAT.getPlatform());
                    break;
                case ShareWXMoment:
                    ShareProxy.shareWithPlatform(context, buildShareData(navigation), ShareType.WECHATMOMENTS.getPlatform());
                    break;
                case BuildShare:
                    ShareData shareData = buildShareData(navigation);
                    // BuildShare shares nothing. It only hands the merged data to the hosting
                    // WebViewActivity, and any other context drops it.
                    if (context instanceof WebViewActivity) {
                        ((WebViewActivity) context).feedShareData(shareData);
                    }
                    break;
                case CLOUD_CHART_IN_PLATE:
                    if (!(context instanceof BaseActivity))
                        return;
                    BaseActivity baseActivity = (BaseActivity) context;
                    baseActivity.getIntent();
                    break;
                case JUMP_TRADE_OR_OPEN_ACCOUNT:
                    NavigateUtil.handleH5TradeJump(context);
                    break;
                case BindPhone:
                    VerifyInterceptor.create()
                            .addValidator(BindPhoneValidator.create(context))
                            .addValidator(LoginValidator.create(context)).start();
                    break;
                case BindPhoneSuccess:
                    //绑定成功后的回调
                    tokenLogin(context);
                    break;
                case JumpToDownloadApp:
                    //交给系统打开下载链接
                    try {
                        // An implicit VIEW intent lets the system choose which app opens the link.
                        // If none can handle it, or the url is null, the exception is caught here
                        // and the switch still reaches its break.
                        Intent viewIntent = new Intent();
                        viewIntent.setAction("android.intent.action.VIEW");
                        Uri contentUrl = Uri.parse(navigation.url);
                        viewIntent.setData(contentUrl);
                        context.startActivity(viewIntent);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    break;
                case ChangePhoneSuccess:
                    // param must be a ChangePhoneNavigate. The cached user info gets the new phone
                    // and is saved back. The activity is closed whether or not param was given.
                    if (navigation.param != null) {
                        ChangePhoneNavigate param = (ChangePhoneNavigate) navigation.param;
                        String phone = param.phone;
                        UserHelper.getInstance().getUserInfo().setPhone(phone);
                        UserHelper.getInstance().saveUserInfo(UserHelper.getInstance().getUserInfo());
                    }
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                    break;
                case APPREGISTER:
                case RESET_PWD_SUCCESS:
                    // The page is finished first, then the user is logged out, and the login
                    // validator then asks for a fresh login.
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                    ConfigActivity.logout(context);
                    LoginValidator.create(context).doValidate();
                    break;
                case SWITCH_PHONE:
                    Intent switchIntent = new Intent(context, LoginActivity.class);
                    // The extra tells LoginActivity that it was opened to switch phones rather
                    // than for a plain login.
                    switchIntent.putExtra("KEY_IS_SWITCH", true);
                    context.startActivity(switchIntent);
                    break;
                case LAUNCH_MINI_PROGRAM:
                    // A null param shows a toast and returns before any cast.
                    if (navigation.param == null) {
                        Toast.makeText(context, "参数错误", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    final MiniProgramNavigagte miniProgramNavigagte = (MiniProgramNavigagte) navigation.param;
                    WechatHelper.getInstance().launchMiniProgram(context, miniProgramNavigagte.appId, miniProgramNavigagte.appUrl, miniProgramNavigagte.source);
                    // goBack pops the web page only when the host is a WebViewActivity; the mini
                    // program is launched either way.
                    if (miniProgramNavigagte.goBack && context instanceof WebViewActivity) {
                        ((WebViewActivity) context).onBackPressed();
                    }
                    break;
                case LAUNCH_HZXGB:
                    // Gson places untyped JSON numbers into a LinkedTreeMap as Double, so scene is
                    // read through Number.intValue(). For example, 1001.0 becomes 1001. A missing
                    // scene, or a param that is not a map, shows the toast instead.
                    if (navigation.param instanceof LinkedTreeMap && ((LinkedTreeMap) navigation.param).get("scene") != null) {
                        LinkedTreeMap param = (LinkedTreeMap) navigation.param;
                        WechatHelper.getInstance().launchHZXGBMiniProgram(context, ((Number) param.get("scene")).intValue(), "");
                    } else {
                        Toast.makeText(context, "参数错误", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case JUMP_ARTICLE:
                    H5Article h5Article = (H5Article) navigation.param;
                    // sourceType and position go through Integer.valueOf before buildIntent. A
                    // null param fails on h5Article.id and ends in the outer catch.
                    context.startActivity(ArticleWebViewActivity.buildIntent(context, h5Article.id, Integer.valueOf(h5Article.sourceType), Integer.valueOf(h5Article.position)));
                    break;
                case STOCK_DETAIL:
                    StockNavigagte stockNavigagte = (StockNavigagte) navigation.param;
                    // Needs a non-null bean with a non-empty stockCode; otherwise this case does
                    // nothing at all.
                    if (stockNavigagte != null && !TextUtils.isEmpty(stockNavigagte.stockCode)) {
                        String type = stockNavigagte.periodType;
                        // With no periodType, the quote detail opens with only market and code and
                        // no line type.
                        if (TextUtils.isEmpty(type)) {
                            NavHelper.launchFrag(context, QuoteDetailFrag.class.getName(), NavHelper.obtainArg("详情",
                                    "CONTRACT_MARKET", stockNavigagte.market,
                                    "CONTRACT_CODE", stockNavigagte.stockCode));
                        } else {
                            // periodType picks the LineType passed as CONTRACT_LINE_TYPE. "DK" and
                            // "DKQS" both map to dkqs. An unknown value opens no page, but
                            // currentUrl below is still recorded.
                            switch (type) {
                                case "HJJT":
                                    NavHelper.launchFrag(context, QuoteDetailFrag.class.getName(), NavHelper.obtainArg("详情",
                                            "CONTRACT_MARKET", stockNavigagte.market,
                                            "CONTRACT_CODE", stockNavigagte.stockCode,
                                            "CONTRACT_LINE_TYPE", LineType.hjjt.value));
                                    break;
                                case "TJX":
                                    NavHelper.launchFrag(context, QuoteDetailFrag.class.getName(), NavHelper.obtainArg("详情",
                                            "CONTRACT_MARKET", stockNavigagte.market,
                                            "CONTRACT_CODE", stockNavigagte.stockCode,
                                            "CONTRACT_LINE_TYPE", LineType.tj.value));
                                    break;
                                case "BDW":
                                    NavHelper.launchFrag(context, QuoteDetailFrag.class.getName(), NavHelper.obtainArg("详情",
                                            "CONTRACT_MARKET", stockNavigagte.market,
                                            "CONTRACT_CODE", stockNavigagte.stockCode,
                                            "CONTRACT_LINE_TYPE", LineType.bdw.value));
                                    break;
                                case "DK":
                                    NavHelper.launchFrag(context, QuoteDetailFrag.class.getName(), NavHelper.obtainArg("详情",
                                            "CONTRACT_MARKET", stockNavigagte.market,
                                            "CONTRACT_CODE", stockNavigagte.stockCode,
                                            "CONTRACT_LINE_TYPE", LineType.dkqs.value));
                                    break;
                                case "DKQS":
                                    NavHelper.launchFrag(context, QuoteDetailFrag.class.getName(), NavHelper.obtainArg("详情",
                                            "CONTRACT_MARKET", stockNavigagte.market,
                                            "CONTRACT_CODE", stockNavigagte.stockCode,
                                            "CONTRACT_LINE_TYPE", LineType.dkqs.value));
                                    break;
                            }
                        }

                        // After the detail page is launched, the hosting web page is given
                        // currentUrl through setReloadUrl.
                        if (context instanceof WebViewActivity) {
                            ((WebViewActivity) context).setReloadUrl(stockNavigagte.currentUrl);
                        }
                    }
                    break;
                case RESERVATION_SUCCESS:
                    // The %s is filled with the app_name string resource, so the prompt names this
                    // app's own settings entry.
                    NavigateUtil.checkNotificationPermission(context, "预约成功", String.format("如您想要打开老师直播提醒，请在【设置】中找到应用程序%s并开启", context.getResources().getString(R.string.app_name)), true);
                    break;
                case TEACHER_VIEW_HEIGHT:
                    TeacherViewHeight param = (TeacherViewHeight) navigation.param;
                    // The TeacherViewHeight bean is posted unchanged, and its subscribers act on
                    // it.
                    BusProvider.getInstance().post(param);
                    break;
                case TO_WECHAT:
                    // Copies the fixed contact id from the contact_wx_id resource to the
                    // clipboard, so it can be pasted after the jump to WeChat.
                    ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText("Label", context.getResources().getString(R.string.contact_wx_id));
                    cm.setPrimaryClip(mClipData);
                    NavigateUtil.jumpToWechat(context);
                    break;
                case TO_WECHAT_NEW:
                    WechatJumpBean wechatJumpBean = (WechatJumpBean) navigation.param;
                    // Unlike TO_WECHAT, the id comes from param. A null param skips the copy but
                    // still jumps to WeChat.
                    if (wechatJumpBean != null) {
                        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clipData = ClipData.newPlainText("Label", wechatJumpBean.wechatId);
                        clipboardManager.setPrimaryClip(clipData);
                    }
                    NavigateUtil.jumpToWechat(context);
                    break;
                case LIVE_TAB:
                    // 直播tab
                    if (context instanceof BaseActivity) {
                        ((BaseActivity) context).finish();
                    }
                    break;
                case CHANGE_STATUSBAR_COLOR:
                    // Expects a map whose isLightStatusBar is a JSON boolean; a missing key fails
                    // on unboxing and lands in the outer catch. For example, false gives the
                    // hz_dark_blue_color bar with true as the second argument, while true gives a
                    // white bar with false.
                    if (context instanceof WebViewActivity) {
                        LinkedTreeMap map = (LinkedTreeMap) navigation.param;
                        boolean isLightStatusBar = (boolean) map.get("isLightStatusBar");
                        ((BaseActivity) context).setStatusBarColor(
                                !isLightStatusBar ? context.getResources().getColor(R.color.hz_dark_blue_color) : Color.WHITE,
                                !isLightStatusBar);
                        //文章页不隐藏标题栏
                        if (!(context instanceof ArticleWebViewActivity)) {
                            ((WebViewActivity) context).hideTitle();
                        }
                    }
                    break;
                case ADD_CUSTOM:
                    // ADD_CUSTOM and ADD_LOCAL_CUSTOM run the same steps. The stock is saved in
                    // the database first, then a CustomCategoriesChangeEvent carrying it is
                    // posted, so listeners see it as a watchlist addition.
                    H5CustomBean bean = (H5CustomBean) navigation.param;
                    if (bean != null) {
                        //保存数据
                        DBManager.getInstance().saveCustomShare(bean.getSecurityCode(), bean.getSecurityName(), bean.getStockType());
                        //添加自选通知到自选
                        CustomQuote customQuote = new CustomQuote().setStockName(bean.getSecurityName()).setStockCodeAndMaret(bean.getSecurityCode(), bean.getStockType());
                        BusProvider.getInstance().post(new Event.CustomCategoriesChangeEvent(true, customQuote));
                    }
                    break;
                case GO_BACK:
                    if (context instanceof WebViewActivity) {
                        ((WebViewActivity) context).onBackPressed();
                    }
                    break;
                case ADD_LOCAL_CUSTOM:
                    H5CustomBean customBean = (H5CustomBean) navigation.param;
                    if (customBean != null) {
                        //保存数据
                        DBManager.getInstance().saveCustomShare(customBean.getSecurityCode(), customBean.getSecurityName(), customBean.getStockType());
                        //添加自选通知到自选
                        CustomQuote customQuote = new CustomQuote().setStockName(customBean.getSecurityName()).setStockCodeAndMaret(customBean.getSecurityCode(), customBean.getStockType());
                        BusProvider.getInstance().post(new Event.CustomCategoriesChangeEvent(true, customQuote));
                    }
                    break;
                case FINISH_WEB:
                    if (context instanceof WebViewActivity) {
                        ((WebViewActivity) context).finish();
                    }
                    break;
                case OpenAccountWithType:
                    // Needs an OpenAccountConfig with a non-empty companyId; otherwise only the
                    // "参数错误" toast is shown.
                    if (navigation.param != null && navigation.param instanceof OpenAccountConfig
                            && !TextUtils.isEmpty(((OpenAccountConfig) navigation.param).companyId)) {
                        OpenAccountConfig openAccountConfig = (OpenAccountConfig) navigation.param;
                        // The account flow is started from the lambda passed to the permission
                        // checker for the open-account permission group.
                        PermissionChecker.create(context, PermissionChecker.GROUP_OPEN_ACCOUNT).check(() -> {
                            if (context == null) return;
                            OpenAccountHandler.getInstance().navigate(context, openAccountConfig, isOpenSuccess -> {
                                // Finishes only after a successful opening, and only when the
                                // context is an Activity other than MainActivity, so this path
                                // never closes the main screen.
                                if (isOpenSuccess &&
                                        context instanceof Activity && !(context instanceof MainActivity)) {
                                    ((Activity) context).finish();
                                }
                            });
                        });
                    } else {
                        ToastUtil.getInstance().showToast("参数错误");
                    }
                    break;
                case DOWNLOAD_IMG:
                    // param must be a map with an "imageUrl" string. An empty url ends the case
                    // through break.
                    LinkedTreeMap downLoadParams = (LinkedTreeMap) navigation.param;
                    String imgUrl = (String) downLoadParams.get("imageUrl");
                    if (TextUtils.isEmpty(imgUrl)) break;
                    // Using the application context keeps the Glide request and its callback
                    // independent of the calling activity's lifetime.
                    Context appContext = context.getApplicationContext();
                    GlideApp.with(appContext).asFile().load(imgUrl).into(new SimpleTarget<File>() {
                        @Override
                        public void onResourceReady(File file, Transition<? super File> transition) {
                            // The external media directory is used when present. Otherwise the
                            // file goes under the app's system file path plus "/yintech/images".
                            File cacheFile = AppUtil.getExternalMediaDir(appContext);
                            String path;
                            if (cacheFile != null) {
                                path = cacheFile.getPath();
                            } else {
                                path = AppUtil.getSystemFilePath(appContext) + "/yintech/images";
                            }
                            // The file is named after the MD5 of the image url plus ".png", so the
                            // same url always maps to the same file.
                            path = path + "/" + MD5Util.getMD5Str(imgUrl) + ".png";

                            try {
                                // An image already saved under that name is neither copied again
                                // nor rescanned.
                                if (!new File(path).exists()) {
                                    FileUtils.copyFile(file.getAbsolutePath(), path);
                                    // The extension taken from the ".png" path gives the mime
                                    // type, and scanFile makes the copy visible to gallery apps.
                                    String extension = MimeTypeMap
                                            .getFileExtensionFromUrl(path);
                                    String mimeType = MimeTypeMap.getSingleton()
                                            .getMimeTypeFromExtension(extension);
                                    MediaScannerConnection.scanFile(appContext,
                                            new String[]{path},
                                            new String[]{mimeType}, null);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    break;
                case SchemeJump:
                    LinkedTreeMap params = (LinkedTreeMap) navigation.param;
                    // Only urls that UrlUtil.isSchemeUrl accepts are passed on. Anything else,
                    // including a null params map, shows a toast that prints the params.
                    if (params != null && UrlUtil.isSchemeUrl((String) params.get("url"))) {
                        NavigateUtil.handleSchemeJump(context, (String) params.get("url"));
                    } else {
                        ToastUtil.getInstance().showToast("无法识别的跳转：" + params);
                    }
                    break;
                case PRIVACY:
                    // PRIVACY, DISCLAIMER and USER_SERVICE_AGREEMENT all open the PROTOCOL page
                    // domain and differ only in the ProtocolType appended by UrlUtil.
                    context.startActivity(WebViewActivity.buildIntent(context,
                            UrlUtil.appendProtocolType(PageDomain.get(PageDomainType.PROTOCOL), ProtocolType.YSZC)));
                    break;
                case DISCLAIMER:
                    context.startActivity(WebViewActivity.buildIntent(context,
                            UrlUtil.appendProtocolType(PageDomain.get(PageDomainType.PROTOCOL), ProtocolType.MZSM)));
                    break;
                case USER_SERVICE_AGREEMENT:
                    context.startActivity(WebViewActivity.buildIntent(context,
                            UrlUtil.appendProtocolType(PageDomain.get(PageDomainType.PROTOCOL), ProtocolType.YHXY)));
                    break;
                case OPEN_URL:
                    JsOpenUrl jsOpenUrl = (JsOpenUrl) navigation.param;
                    // Needs a non-null JsOpenUrl with a non-empty url; otherwise a toast is shown
                    // and nothing opens.
                    if (jsOpenUrl != null && !TextUtils.isEmpty(jsOpenUrl.url)) {
                        String url = jsOpenUrl.url;
                        // With the title bar hidden, the page is told the status bar height in dp
                        // so it can lay itself out below the bar. For example, a 24dp bar appends
                        // barHeight=24 to the url.
                        if (jsOpenUrl.hideTitlebar) {
                            url = UrlUtil.appendQueryParameter(url, "barHeight", SysUtils.getStatusBarDpHeight(context) + "");
                        }
                        Intent wIntent = WebViewActivity.buildIntent(context, url, jsOpenUrl.title);
                        // hideTitlebar drives three extras: the title bar is shown only when it is
                        // false, and the back button is forced hidden and the bar made transparent
                        // when it is true.
                        wIntent.putExtra("show_title_bar", jsOpenUrl.hideTitlebar ? false : true);
                        wIntent.putExtra("force_hidden_back", jsOpenUrl.hideTitlebar);
                        wIntent.putExtra("set_transparent_bar", jsOpenUrl.hideTitlebar);
                        wIntent.putExtra("add_public_params", jsOpenUrl.addCommonParams);
                        // setClass swaps the target to TransparentWebViewActivity but keeps every
                        // extra already set on the intent.
                        if (jsOpenUrl.transparent) {
                            wIntent.putExtra("transparent_background", true);
                            wIntent.setClass(context, TransparentWebViewActivity.class);
                        }
                        if (jsOpenUrl.share != null) {
                            JsShare jsShare = jsOpenUrl.share;
                            // The share fields are copied into a ShareData extra so the opened
                            // page can offer sharing.
                            wIntent.putExtra("share_data", new ShareData(jsShare.title, jsShare.desc, jsShare.link, jsShare.imgUrl));
                        }
                        context.startActivity(wIntent);
                    } else {
                        ToastUtil.getInstance().showToast("跳转地址不能为空");
                    }
                    break;
                case WEEX_PAGE:
                    // Runs only for a map param with a non-empty bundleId. The whole map, bundleId
                    // included, is serialized back to JSON and passed as the page's arguments.
                    if (!(navigation.param instanceof LinkedTreeMap)) break;
                    LinkedTreeMap maps = (LinkedTreeMap) navigation.param;
                    String bundleId = "";
                    if (maps.containsKey("bundleId")) {
                        bundleId = (String) maps.get("bundleId");
                    }
                    if (TextUtils.isEmpty(bundleId)) break;
                    Gson gson = new Gson();
                    WxActivity.startWithId(context, bundleId, gson.toJson(maps));
                    break;
                case JUMP_SIM_TRADE:
                    // MainActivity opens on its TRADE target with the JumpSimTrade bean as
                    // "navigateParam".
                    Intent tradeIntent = new Intent(context, MainActivity.class);
                    tradeIntent.putExtra("navigateType", MainActivity.NavigateType.TRADE);
                    tradeIntent.putExtra("navigateParam", (JumpSimTrade) navigation.param);
                    context.startActivity(tradeIntent);
                    break;
                case JUMP_VIP:
                    // The callback given to start opens MainActivity on its VIP target and then
                    // closes the calling activity.
                    VerifyInterceptor.create()
                            .addValidator(LoginValidator.create(context))
                            .start(() -> {
                                Intent vipIntent = new Intent(context, MainActivity.class);
                                vipIntent.putExtra("navigateType", MainActivity.NavigateType.VIP);
                                context.startActivity(vipIntent);
                                if (context instanceof Activity) {
                                    ((Activity) context).finish();
                                }
                            });
                    break;
                default:
                    try {
                        // Any type without its own case reads "url" from navigation.data.
                        // String.format puts the username into the url's placeholder; for example,
                        // a url ending in "?u=%s" with user "abc" ends in "?u=abc". The page opens
                        // titled "直播大厅".
                        String xsxtUrl = navigation.data.getString("url");
                        if (!TextUtils.isEmpty(xsxtUrl)) {
                            context.startActivity(WebViewActivity.buildIntent(context, String.format(xsxtUrl, UserHelper.getInstance(context).getUserInfo().getUsername()), "直播大厅", true, false));
                        }
                    } catch (JSONException e) {
                        // When "url" is missing, getString throws JSONException and the "xsxt_url"
                        // key is tried instead.
                        String xsxtUrl = navigation.data.getString("xsxt_url");
                        if (!TextUtils.isEmpty(xsxtUrl)) {
                            context.startActivity(WebViewActivity.buildIntent(context, String.format(xsxtUrl, UserHelper.getInstance(context).getUserInfo().getUsername()), "直播大厅", true, false));
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A non-null param must be a ShareData and is filled in place. Each empty field falls back to
     * the matching navigation field. For example, param title "A" with an empty link and
     * navigation.link "L" returns title "A" and link "L".
     */
    private static ShareData buildShareData(Navigation navigation) {
        ShareData shareData = navigation.param != null ? (ShareData) navigation.param : new ShareData();
        shareData.link = !TextUtils.isEmpty(shareData.link) ? shareData.link : navigation.link;
        shareData.title = !TextUtils.isEmpty(shareData.title) ? shareData.title : navigation.title;
        shareData.desc = !TextUtils.isEmpty(shareData.desc) ? shareData.desc : navigation.desc;
        shareData.imgUrl = !TextUtils.isEmpty(shareData.imgUrl) ? shareData.imgUrl : navigation.imgUrl;
        return shareData;
    }

    /**
     * Shows a progress dialog while the stored token is exchanged for fresh user info. Every path
     * dismisses it: an empty token, onError and onNext.
     */
    private static void tokenLogin(final Context context) {
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("绑定手机中...");
        progressDialog.show();
        String token = UserHelper.getInstance().getToken();
        // Without a token, no request is sent and no BindPhoneEvent is posted.
        if (TextUtils.isEmpty(token)) {
            progressDialog.dismiss();
            return;
        }
        int variant = Server.VARIANT.serverId;
        // Concatenating with "" turns the sid and referer into strings, so a null value is sent as
        // "null".
        String sid = Util.getSid(context) + "";
        String refrer = Util.getReferer(context) + "";
        String version = "3.7.3";
        ApiFactory.getUserCenterApi()
                .tokenLogin(token, variant, refrer, sid, version)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserResult<UserInfo>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or request failure is reported with a failed BindPhoneEvent so
                        // subscribers can react.
                        progressDialog.dismiss();
                        ToastUtil.getInstance().showToast("绑定失败，请稍候再试");
                        BusProvider.getInstance().post(new MeEvent.BindPhoneEvent(false));
                    }

                    @Override
                    public void onNext(UserResult<UserInfo> userResult) {
                        progressDialog.dismiss();
                        // Success needs both isSuccess() and non-null data. The user is then
                        // stored through LoginActivity.loginSuccess before the event is posted,
                        // and a BaseActivity context is closed.
                        if (userResult.isSuccess() && userResult.data != null) {
                            LoginActivity.loginSuccess(context, userResult.data);
                            BusProvider.getInstance().post(new MeEvent.BindPhoneEvent(true));
                            ToastUtil.getInstance().showToast("绑定成功");
                            if (context instanceof BaseActivity) {
                                ((BaseActivity) context).finish();
                            }
                        } else {
                            // A server-side refusal also posts a failed event, and its msg is
                            // appended to the toast.
                            BusProvider.getInstance().post(new MeEvent.BindPhoneEvent(false));
                            ToastUtil.getInstance().showToast("绑定失败：" + userResult.msg);
                        }
                    }
                });
    }
}
