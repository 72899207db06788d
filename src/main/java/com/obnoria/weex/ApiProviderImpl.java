/*
 * Bridges Weex pages to app services, implementing ApiProvider. Banner lookups go through the
 * DataCenter singleton with one-shot callbacks, and news feeds come from the ApiFactory info API
 * as reactive streams. Those streams run on an io scheduler and deliver on the Android main
 * thread. Common parameters and app info are built as maps from the user, device and build
 * helpers. init must run first, because several methods read the stored context. onDestroy
 * unregisters the banner callbacks whose references were kept.
 */
package com.obnoria.weex;

import android.content.Context;
import android.text.TextUtils;

import com.nortevio.data.DxActivity;
import com.nortevio.data.banner.AdBanner;
import com.nortevio.tools.AppUtil;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.LifecycleCallBacks;
import com.nortevio.tools.TelephoneUtil;
import com.nortevio.tools.UserHelper;
import com.nortevio.tools.verify.VerifyInterceptor;
import com.dx168.efsmobile.utils.BannerType;
import com.dx168.efsmobile.utils.DataCenter;
import com.dx168.efsmobile.utils.Server;
import com.dx168.efsmobile.utils.Util;
import com.dx168.efsmobile.utils.httpInterceptor.OpenApiInterceptor;
import com.dx168.efsmobile.utils.validator.LoginValidator;
import com.igexin.sdk.PushManager;
import com.obnoria.quoteqas.api.QuoteRequestHelper;
import com.obnoria.weex.callback.BannerCallback;
import com.obnoria.weex.callback.StockSchoolCallback;
import com.obnoria.weex.callback.TeacherAnalysisCallback;
import com.obnoria.weex.providers.ApiProvider;
import com.belromex.library.provider.ApiFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;

import org.apache.weex.bridge.JSCallback;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ApiProviderImpl implements ApiProvider {
    private Context context;
    private DataCenter.BannerCallBack mHomeGuideCallBack;
    /**
     * Holds the most recent callback registered by getBannerMine, so onDestroy can remove it if
     * the banner never arrived.
     */
    private DataCenter.BannerCallBack mMineBannerCallBack;
    private SignStatusChangeCallback signStatusChangeCallback;

    public ApiProviderImpl() {
    }

    @Override
    public void init(Context context) {
        // getHomeBanner, getCommonParams, getAppInfo and dataAppInfo all read this field, so they
        // depend on init having run.
        this.context = context;
        BusProvider.getInstance().register(this);
    }

    @Override
    public List<DxActivity> getHomeBanner() {
        return Util.getPublishedActivities(context);
    }

    @Override
    public void getNoviceBanner(final BannerCallback callback) {
        // Reads the cached Home_Guide banners and invokes the callback at once, on the calling
        // thread, with no network wait.
        callback.invoke(DataCenter.getInstance().getAdBanners(BannerType.Home_Guide));
    }

    @Override
    public void getListenBook(BannerCallback callback) {
        callback.invoke(DataCenter.getInstance().getAdBanners(BannerType.Home_Audio));
    }

    @Override
    public void getVideoList() {
    }

    @Override
    public void getBannerMine(BannerCallback callBack) {
        // The assignment inside the call both registers the callback and records it for onDestroy.
        // A second call overwrites the field, so only the newest callback can be removed there.
        DataCenter.getInstance().getBannerForWeex(mMineBannerCallBack = new DataCenter.BannerCallBack() {
            @Override
            public BannerType getType() {
                return BannerType.Me;
            }

            @Override
            public void call(List<AdBanner> list) {
                callBack.invoke(list);
                // Removing itself after the first delivery makes this callback one-shot.
                DataCenter.getInstance().removeBannerCallback(this);
            }
        });
    }

    @Override
    public void startRecord() {

    }

    @Override
    public void stopRecord() {

    }

    @Override
    public void play(JSCallback callback) {

    }

    @Override
    public void pause() {

    }

    @Override
    public void recordPermissions(JSCallback callback) {
    }

    @Override
    public void recordUpload(JSCallback callback) {
    }

    @Override
    public void fetchStockCustom(Context context, JSCallback callback) {
    }

    @Override
    public void fetchQuoteToken(JSCallback callback) {
    }

    @Override
    public void getTeacherAnalysis(TeacherAnalysisCallback callback) {
    }

    @Override
    public void getStockSchool(StockSchoolCallback callback) {
    }

    @Override
    public void getSignInState(final SignStatusChangeCallback callback) {
        // The sign-in state is always reported as false, whatever the user's state.
        callback.invoke(false);
    }

    @Override
    public void subscribeStockStatus(String args, JSCallback callback) {
        String window = null, count = null;
        // args is expected as "window.count". For example, "abc.5" splits into window "abc" and
        // count "5". "abc." splits to one element because trailing empty strings are dropped, so
        // both values stay null. A null args throws NullPointerException at contains.
        if (args.contains(".")) {
            String[] arrStr = args.split("\\.");
            if (arrStr.length > 1) {
                window = arrStr[0];
                count = arrStr[1];
            }
        }
        if (!TextUtils.isEmpty(count) && TextUtils.isEmpty(window)) {
        }
    }

    @Override
    public void getNewsSuggest(Map<String, Object> config, NewsSuggestCallback callback) {
        // isMore must be present and Boolean, because a missing key unboxes null and throws
        // NullPointerException. When it is false, four extra requests run alongside the paged one.
        // Each delivers its own single-purpose map, so the callback can fire several times, in
        // whatever order the responses arrive.
        if (!(Boolean) config.get("isMore")) {
            // 最新突发
            ApiFactory.getInfoApi().getArticleBreaking(Server.VARIANT.serverId)
                    .map(result -> result.data == null ? new ArrayList<>() : (List) result.data)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(list -> {
                        callback.invoke(new HashMap<String, Object>() {{
                            put("bigEvent", list);
                        }});
                    }, e -> {
                    });

            //评论热点
            ApiFactory.getInfoApi().getHotTrackInfo(UserHelper.getInstance().getUserInfo().getUsername(), 1, 1)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        if (result != null && result.isSuccess()) {
                            callback.invoke(new HashMap<String, Object>() {{
                                put("hotDiscuss", result.data);
                            }});
                        }
                    }, e -> {
                    });

            // 广告
            ApiFactory.getInfoApi().getInfoAds(Server.VARIANT.serverId, UserHelper.getInstance().getUserInfo().getUsername())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
                // All three ad lists arrive in one map, and only when the request succeeded with
                // data.
                if (result.isSuccess() && result.data != null) {
                    callback.invoke(new HashMap<String, Object>() {{
                        put("video", result.data.videoAd);
                        put("listen", result.data.voiceAd);
                        put("book", result.data.bookAdList);
                    }});
                }
            }, e -> {
            });

            // 资讯列表广告
            DataCenter.getInstance().getBannerForWeex(new DataCenter.BannerCallBack() {
                @Override
                public BannerType getType() {
                    return BannerType.Info_List;
                }

                @Override
                public void call(List<AdBanner> list) {
                    DataCenter.getInstance().removeBannerCallback(this);
                    callback.invoke(new HashMap<String, Object>() {{
                        put("ad", list);
                    }});
                }
            });
        }
        //最新喜欢，分页
        Long lastTime = config.containsKey("lastTime") ? (Long) config.get("lastTime") : null;
        // pageSize is required. A missing key unboxes null and throws NullPointerException.
        int pageSize = (int) config.get("pageSize");

        // The paged request runs regardless of isMore. The callback always gets exactly one map
        // from it: the data under artile on success, the server code and msg on failure, errorCode
        // -1 with "data is null" for a null result, or -1 with the exception message on error.
        ApiFactory.getInfoApi()
                .getInterestArticles(Server.VARIANT.serverId, lastTime, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result != null) {
                        if (result.isSuccess()) {
                            callback.invoke(new HashMap<String, Object>() {{
                                put("artile", result.data);
                            }});
                        } else {
                            callback.invoke(new HashMap<String, Object>() {{
                                put("errorCode", result.code);
                                put("errorMsg", result.msg);
                            }});
                        }
                    } else {
                        callback.invoke(new HashMap<String, Object>() {{
                            put("errorCode", -1);
                            put("errorMsg", "data is null");
                        }});
                    }
                }, e -> {
                    callback.invoke(new HashMap<String, Object>() {{
                        put("errorCode", -1);
                        put("errorMsg", e.getMessage());
                    }});
                });
    }

    @Override
    public void get7x24(Map<String, Object> config, News7x24Callback callback) {
        // Each key is optional and becomes null when absent. A present value must match the exact
        // boxed type or the cast throws ClassCastException.
        Integer topFlag = config.containsKey("topFlag") ? (Integer) config.get("topFlag") : null;
        Integer backward = config.containsKey("backward") ? (Integer) config.get("backward") : null;
        Long showTime = config.containsKey("showTime") ? (Long) config.get("showTime") : null;
        ApiFactory.getInfoApi()
                .getStockReportMore(topFlag, Server.VARIANT.serverId, backward, showTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The data is passed as a raw List. Errors are swallowed, so the callback is
                    // not invoked when the request fails.
                    callback.invoke((List) result.data);
                }, e -> {
                });
    }

    @Override
    public Interceptor getOpenApiInterceptor() {
        // Each call returns a fresh interceptor instance.
        return new OpenApiInterceptor();
    }


    @Override
    public void getCommonParams(JSCallback callback) {
        Map<String, Object> commonParams = new HashMap<>();
        commonParams.put("deviceId", TelephoneUtil.getUniqueId(context));
        commonParams.put("token", UserHelper.getInstance().getToken());
        // userType falls back to -1 when no user info is loaded.
        commonParams.put("userType", UserHelper.getInstance().getUserInfo() != null ? UserHelper.getInstance().getUserInfo().getUserType() : -1);
        commonParams.put("serverId", Server.VARIANT.serverId);
        commonParams.put("appId", AppUtil.getAppApplicationId(context));
        commonParams.put("appVersion", AppUtil.getAppVersion(context));
        commonParams.put("username", UserHelper.getInstance().getUserInfo().getUsername());
        // The push client id is sent to the page as deviceToken.
        String deviceToken = PushManager.getInstance().getClientid(context);
        commonParams.put("deviceToken", deviceToken);
        callback.invoke(commonParams);
    }

    @Override
    public void getAppInfo(JSCallback callback) {
        // The keys are the same as in dataAppInfo plus username. The map is delivered through the
        // callback instead of being returned.
        Map<String, Object> appInfo = new HashMap<>();
        appInfo.put("channel", Util.getUmengChannel(context));
        appInfo.put("reffer", Util.getReferer(context));
        appInfo.put("username", UserHelper.getInstance().getUserInfo().getUsername());
        appInfo.put("sid", Util.getSid(context));
        appInfo.put("serverId", Server.VARIANT.serverId);
        appInfo.put("appId", AppUtil.getAppApplicationId(context));
        appInfo.put("appVersion", AppUtil.getAppVersion(context));
        appInfo.put("deviceId", TelephoneUtil.getUniqueId(context));

        callback.invoke(appInfo);

    }

    /**
     * weex获取参数不要JsCallback
     */
    @Override
    public Map<String, Object> dataAppInfo() {
        // This is the synchronous variant of getAppInfo and leaves out username.
        Map<String, Object> appInfo = new HashMap<>();
        appInfo.put("channel", Util.getUmengChannel(context));
        appInfo.put("reffer", Util.getReferer(context));
        appInfo.put("sid", Util.getSid(context));
        appInfo.put("serverId", Server.VARIANT.serverId);
        appInfo.put("appId", AppUtil.getAppApplicationId(context));
        appInfo.put("appVersion", AppUtil.getAppVersion(context));
        appInfo.put("deviceId", TelephoneUtil.getUniqueId(context));

        return appInfo;

    }

    /**
     * weex获取token
     */
    @Override
    public String dataQuoteToken() {
        return QuoteRequestHelper.httpToken;
    }

    /**
     * Nulling each field after removal makes a repeated call a no-op.
     */
    public void onDestroy() {
        if (mHomeGuideCallBack != null) {
            DataCenter.getInstance().removeBannerCallback(mHomeGuideCallBack);
            mHomeGuideCallBack = null;
        }
        if (mMineBannerCallBack != null) {
            DataCenter.getInstance().removeBannerCallback(mMineBannerCallBack);
            mMineBannerCallBack = null;
        }
    }

    @Override
    public void goToLogin(JSCallback callback) {
        // Runs the login validator against the current top activity. The callback receives true
        // when validation completes and false on error.
        VerifyInterceptor.create()
                .addValidator(LoginValidator.create(LifecycleCallBacks.getTopActivity()))
                .start(() -> {
                    callback.invoke(true);
                }, error -> {
                    callback.invoke(false);
                });
    }
}
