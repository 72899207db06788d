/*
 * Dispatches Weex router calls to native screens. navigation takes the last path segment of the
 * URL as an API name, maps it to a RouterEnum constant, and runs that constant's branch. Each
 * branch reads its parameters from args and then starts an activity, posts a bus event or launches
 * a mini program. Some branches gate the action behind bind-phone and login validators, and the
 * login branches call navigation again with another route name. getNavigateType turns a tab string
 * from TABBAR_CHANGE into a main-screen tab.
 */
package com.obnoria.weex;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;

import com.nortevio.base.base.NavHelper;
import com.nortevio.base.utils.SysUtils;
import com.nortevio.tools.BeanCheckUtil;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.verify.VerifyInterceptor;
import com.dx168.efsmobile.application.DxApplication;
import com.dx168.efsmobile.application.LaunchActivityHandler;
import com.dx168.efsmobile.application.MainActivity;
import com.dx168.efsmobile.application.MainEvent;
import com.dx168.efsmobile.chat.ChatEntrance;
import com.dx168.efsmobile.chat.ChatProxy;
import com.dx168.efsmobile.chat.NavigateUtil;
import com.dx168.efsmobile.information.MechanismActivity;
import com.dx168.efsmobile.information.MechanismSearchActivity;
import com.dx168.efsmobile.information.News24Activity;
import com.dx168.efsmobile.information.ReportDetailActivity;
import com.dx168.efsmobile.information.ReportPdfDetailActivity;
import com.dx168.efsmobile.information.search.SearchTypeEnum;
import com.dx168.efsmobile.me.ConfigActivity;
import com.dx168.efsmobile.me.EditActivity;
import com.dx168.efsmobile.me.MessageActivity;
import com.dx168.efsmobile.me.feedback.FeedbackActivity;
import com.dx168.efsmobile.quote.SearchActivity;
import com.dx168.efsmobile.share.ShareData;
import com.dx168.efsmobile.stock.fragment.QuoteDetailFrag;
import com.dx168.efsmobile.utils.validator.BindPhoneValidator;
import com.dx168.efsmobile.utils.validator.LoginValidator;
import com.dx168.efsmobile.webview.ArticleWebViewActivity;
import com.dx168.efsmobile.webview.UrlUtil;
import com.dx168.efsmobile.webview.WebViewActivity;
import com.dx168.efsmobile.wechat.WechatHelper;
import com.dx168.efsmobile.zeroDialogue.DialogueEditorActivity;
import com.obnoria.weex.bridge.RouterEnum;
import com.obnoria.weex.providers.WxRouterProvider;
import com.obnoria.weex.view.WxActivity;

import java.util.Map;

/**
 * 所有的事件加到这里统一处理
 */
public class WxRouterProviderImpl implements WxRouterProvider {
    public static final String TAG = "WxRouterProviderImpl";

    @Override
    public void init(Context context) {

    }

    @Override
    public void navigation(Context context, String url, Map<String, Object> args) {
        // Takes the text after the last '/', or the whole URL when it has no '/'; for example,
        // a/b/search gives search. A null url throws NullPointerException here.
        String apiName = url.substring(url.lastIndexOf('/') + 1);
        RouterEnum routerEnum = RouterEnum.getRouterByName(apiName);
        // An unknown name is logged and ignored, so nothing is started.
        if (routerEnum == null) {
            Log.e(TAG, "无法找到" + apiName + "，检查apiName拼写");
            return;
        }
        switch (routerEnum) {
            case SEARCH: {
                SensorsAnalyticsData.sensorsCommonClick(context, "home_search");
                Intent intent = new Intent();
                // Opens search on the Multiple tab, passing that tab's index under tab_index.
                intent.putExtra("tab_index", SearchTypeEnum.Multiple.getIndex());
                intent.setClass(context, SearchActivity.class);
                context.startActivity(intent);
                break;
            }
            case MESSAGE_CENTER:
                SensorsAnalyticsData.sensorsCommonClick(context, "home_notice");
                // MessageActivity is started only from the interceptor's start callback, after the
                // bind-phone and login validators are added. MESSAGE below opens it without them.
                VerifyInterceptor.create()
                        .addValidator(BindPhoneValidator.create(context))
                        .addValidator(LoginValidator.create(context))
                        .start(() -> context.startActivity(new Intent(context, MessageActivity.class)));
                break;
            case BANNER: {
                String jumpUrl = BeanCheckUtil.forceCastCheck(String.class, args.get("jumpUrl"));
                // A scheme URL is handed to NavigateUtil. Any other URL is rewritten by
                // UrlUtil.newUrlWithTokenAgentEnv and opened in WebViewActivity.
                if (UrlUtil.isSchemeUrl(jumpUrl)){
                    NavigateUtil.handleSchemeJump(context, jumpUrl);
                }
                else {
                    jumpUrl = UrlUtil.newUrlWithTokenAgentEnv(context,jumpUrl);
                    String title = BeanCheckUtil.forceCastCheck(String.class, args.get("bannerTitle"));
                    String shareTitle = BeanCheckUtil.forceCastCheck(String.class, args.get("shareTitle"));
                    String shareContent = BeanCheckUtil.forceCastCheck(String.class, args.get("shareContent"));
                    String shareImg = BeanCheckUtil.forceCastCheck(String.class, args.get("shareImg"));
                    ShareData shareData = null;
                    // Share data is attached only when the share title or the share content is
                    // non-empty, and it carries the rewritten jumpUrl, not the raw one.
                    if (!TextUtils.isEmpty(shareTitle) || !TextUtils.isEmpty(shareContent)) {
                        shareData = new ShareData(shareTitle, shareContent, jumpUrl, shareImg);
                    }
                    Intent intent = WebViewActivity.buildIntent(context, jumpUrl, title, shareData);
                    context.startActivity(intent);
                }
                break;
            }

            case OPEN_ACCOUNT:
                context.startActivity(WebViewActivity.buildIntent(context,UrlUtil.buildOpenAccountNavigatorUrl()));
                break;
            case WEBVIEW: {
                String destUrl = BeanCheckUtil.forceCastCheck(String.class, args.get("jumpUrl"));

                Boolean isPdf = BeanCheckUtil.forceCastCheck(Boolean.class, args.get("isPdf"));
                // A null isPdf counts as false. A true flag opens the PDF screen with the title
                // argument and returns before any web view intent is built.
                if (isPdf != null && isPdf){
                    ReportPdfDetailActivity.startReportPdf(context, destUrl,BeanCheckUtil.forceCastCheck(String.class, args.get("title")));
                    return;
                }


                // The URL from buildUrlFromWeex gets a barHeight query parameter, set to the
                // status bar height in dp written as a decimal string.
                Intent intent = WebViewActivity.buildIntent(context,UrlUtil.appendQueryParameter(UrlUtil.buildUrlFromWeex(context, destUrl), "barHeight", "" + SysUtils.getStatusBarDpHeight(context)));
                Boolean hideNavBar = BeanCheckUtil.forceCastCheck(Boolean.class, args.get("hideNavBar"));
                String statusBarStyle = BeanCheckUtil.forceCastCheck(String.class, args.get("statusBarStyle"));
                // Without a hideNavBar value none of these extras are put. With hideNavBar true,
                // the title bar is hidden, the back button is forced hidden and a transparent bar
                // is requested; false sets the opposite values.
                if (hideNavBar != null) {
                    intent.putExtra("show_title_bar", !hideNavBar);
                    intent.putExtra("force_hidden_back", hideNavBar);
                    intent.putExtra("set_transparent_bar", hideNavBar);

                    // is_darkbackground is false only when statusBarStyle is exactly dark,
                    // compared case-sensitively. An empty, missing or any other style gives true.
                    if (!TextUtils.isEmpty(statusBarStyle) && statusBarStyle.equals("dark")) {
                        intent.putExtra("is_darkbackground", false);
                    } else {
                        intent.putExtra("is_darkbackground", true);
                    }
                }
                context.startActivity(intent);
                break;
            }
            case SCHEME:
                NavigateUtil.handleSchemeJump(context, BeanCheckUtil.forceCastCheck(String.class, args.get("jumpUrl")));
                break;
            case LOGIN:
            case LOGIN_QUICK:
                // LOGIN and LOGIN_QUICK share this block, which runs through the same two
                // validators.
                VerifyInterceptor.create()
                        .addValidator(BindPhoneValidator.create(context))
                        .addValidator(LoginValidator.create(context))
                        .start(() -> {
                            // A non-empty smallRoutineId reroutes to MINI_APP. Otherwise a
                            // non-empty jumpUrl reroutes to WEBVIEW, and with neither nothing
                            // happens. Each reroute builds a router URL from the target constant's
                            // name and calls navigation again with the same args.
                            String smallRoutineId = BeanCheckUtil.forceCastCheck(String.class, args.get("smallRoutineId"));
                            if (TextUtils.isEmpty(smallRoutineId)) {
                                String jumpUrl = BeanCheckUtil.forceCastCheck(String.class, args.get("jumpUrl"));
                                if (!TextUtils.isEmpty(jumpUrl)) {
                                    navigation(context, "LZCJ://" + RouterEnum.WEBVIEW.getName(), args);
                                }
                            } else {
                                navigation(context, "LZCJ://" + RouterEnum.MINI_APP.getName(), args);
                            }
                        });
                break;
            case BIND_PHONE:
                NavigateUtil.jumpToBindPhone(context);
                break;
            case EDIT_USER_INFO:
                context.startActivity(new Intent(context, EditActivity.class));
                break;
            case MESSAGE:
                context.startActivity(new Intent(context, MessageActivity.class));
                break;
            case WARNING_SETTING:
                // Only records an analytics event; no screen is opened.
                DxApplication.sensorsPutData(context, "Register", "from", "我的_我的预警");
                break;
            case SETTING:
                context.startActivity(new Intent(context, ConfigActivity.class));
                break;
            case MINI_APP:
                WechatHelper.getInstance().launchMiniProgram(context,
                        BeanCheckUtil.forceCastCheck(String.class, args.get("smallRoutineId")),
                        BeanCheckUtil.forceCastCheck(String.class, args.get("smallRoutineUrl")));
                break;
            case NEWS_ARTICLE:
                Integer articleId = BeanCheckUtil.forceCastCheck(Integer.class, args.get("id"));
                Integer resourceType = BeanCheckUtil.forceCastCheck(Integer.class, args.get("resourceType"));
                context.startActivity(ArticleWebViewActivity.buildIntent(context, articleId, resourceType));
                break;
            case QUOTE:
                Object market = args.get("market");
                Object code = args.get("code");
                // The quote page opens only when both market and code are Strings; any other type
                // or a missing value does nothing.
                if (market instanceof String && code instanceof String) {
                    NavHelper.launchFrag(context, QuoteDetailFrag.class.getName(),
                            NavHelper.obtainArg("", "CONTRACT_MARKET", market, "CONTRACT_CODE", code));
                }
                break;
            case BANNER_BIG_EVENT:
                Integer bigEventId = BeanCheckUtil.forceCastCheck(Integer.class, args.get("id"));
                Integer bigEventresourceType = BeanCheckUtil.forceCastCheck(Integer.class, args.get("resourceType"));
                context.startActivity(ArticleWebViewActivity.buildIntent(context, bigEventId, bigEventresourceType));
                break;
            case OPTIONAL_NOTE:
                context.startActivity(  WebViewActivity.buildIntent(context,BeanCheckUtil.forceCastCheck(String.class, args.get("Link")), "公告"));
                break;
            case RESEARCH_REPORT:
                ReportDetailActivity.startReportDetail(context, true, BeanCheckUtil.forceCastCheck(Integer.class, args.get("reportId")));
                break;
            case ORG_YANBAO:
                MechanismActivity.startMechanism(context, BeanCheckUtil.forceCastCheck(String.class, args.get("orgName")));
                break;
            case ORG_SEARCH:
                context.startActivity(new Intent(context, MechanismSearchActivity.class));
                break;
            case SUGGEST:
                context.startActivity(new Intent(context, FeedbackActivity.class));
                break;
            case TABBAR_CHANGE: {
                // A missing tabBarIndex or pageIndex defaults to 0.
                Integer tabBarIndex = BeanCheckUtil.forceCastCheck(Integer.class, args.get("tabBarIndex"));
                if (tabBarIndex == null) {
                    tabBarIndex = 0;
                }
                Integer pageIndex = BeanCheckUtil.forceCastCheck(Integer.class, args.get("pageIndex"));
                if (pageIndex == null) {
                    pageIndex = 0;
                }
                String tabStr = BeanCheckUtil.forceCastCheck(String.class, args.get("tabStr"));
                MainActivity.NavigateType type = null;
                // A non-empty tabStr always wins over tabBarIndex, because getNavigateType never
                // returns null and maps unknown strings to NEWS. tabBarIndex is used only when
                // tabStr is empty; for example, tabStr Mine with tabBarIndex 2 posts ME.
                if (!TextUtils.isEmpty(tabStr)) {
                    type = getNavigateType(tabStr);
                }
                // The tab change is posted as a NavigateEvent on the BusProvider bus rather than
                // performed directly.
                BusProvider.getInstance().post(new MainEvent.NavigateEvent(type == null ? MainActivity.NavigateType.getTypeByIndex(tabBarIndex) : type, pageIndex));
                break;
            }
            case WEEX_PAGE:
                // exParams defaults to empty and otherwise takes the toString of any non-null
                // value, so a map or a number is passed on as text.
                String exParams = "";
                Object obId = args.get("bundleId");
                if (args.containsKey("exParams")) {
                    Object exObj = args.get("exParams");
                    if (exObj != null)
                        exParams = exObj.toString();
                }
                // A String bundleId wins. Otherwise a String bundleUrl is used, and with neither
                // nothing starts.
                if (obId instanceof String)//根据是否为字符串判断传参类型
                    WxActivity.startWithId(context, obId.toString(), exParams);
                else {//非字符串转换为url
                    Object ob = args.get("bundleUrl");
                    if (ob instanceof String)
                        WxActivity.startWithUrl(context, ob.toString(), exParams);
                }
                break;
            case BACK:
                // Back is pressed only when the context is an AppCompatActivity; any other context
                // is ignored.
                if (context instanceof AppCompatActivity) {
                    ((AppCompatActivity) context).onBackPressed();
                }
                break;
            // MINE_SUIBI falls through, so it also posts the popup ad event.
            case MINE_SUIBI:
            case HOME_ADALERT://首页弹出层广告
                BusProvider.getInstance().post(new LaunchActivityHandler.PopupAdEvent());
                break;
            case SEVEN_TWENTYFOUR:
                News24Activity.start(context,
                        BeanCheckUtil.forceCastCheck(String.class, args.get("title")),
                        BeanCheckUtil.forceCastCheck(String.class, args.get("content")),
                        BeanCheckUtil.forceCastCheck(Long.class, args.get("time")));
                break;
            case WEEX_IM_DETAIL:
                // A missing type defaults to 0, the first ChatEntrance. A negative value, or one
                // past the last ChatEntrance, throws ArrayIndexOutOfBoundsException.
                Integer type = BeanCheckUtil.forceCastCheck(Integer.class, args.get("type"));
                if (type == null) {
                    type = 0;
                }
                ChatProxy.getInstance().goChat(ChatEntrance.values()[type].getGreeting());
                break;
            case TALK_ZERO_DISTANCE:
                context.startActivity(new Intent(context, DialogueEditorActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Maps a tab name to a main-screen tab: Quotation to QUOTE, Vip to VIP, Mine to ME, and both
     * Open and Trade to TRADE. An empty or unrecognized string gives NEWS, so the result is never
     * null.
     */
    private MainActivity.NavigateType getNavigateType(String tabStr) {
        if (TextUtils.isEmpty(tabStr)) {
            return MainActivity.NavigateType.NEWS;
        }
        switch (tabStr) {
            case "Quotation":
                return MainActivity.NavigateType.QUOTE;
            case "Vip":
                return MainActivity.NavigateType.VIP;
            case "Open":
                return MainActivity.NavigateType.TRADE;
            case "Trade":
                return MainActivity.NavigateType.TRADE;
            case "Mine":
                return MainActivity.NavigateType.ME;
            case "News":
            default:
                return MainActivity.NavigateType.NEWS;
        }
    }
}
