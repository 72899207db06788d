/*
 * Runs the launch screen. When MainActivity or SplashActiveActivity is already open, it forwards
 * straight on. Otherwise it starts background jobs (token login, asset copy, remote config
 * refresh, code-table caching, splash ad fetch) alongside the privacy dialog and permission
 * request. Three main-thread flags gate navigation: isUpdatedLocalConfig, isPermissionsGranted and
 * isSplashAdFetched. They can be set in any order, and the jobs that set them call
 * checkInitializedAndGoOn, which posts jumpToNextActivity 500 ms after all three are true.
 * jumpToNextActivity chooses the target from the start intent or shows the preloaded splash ad,
 * and isAlreadyGoOn limits it to one navigation; onDestroy cancels the pending jump and the stored
 * subscriptions.
 */
package com.dx168.efsmobile.application;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.KeyEvent;

import chuangyuan.ycj.videolibrary.utils.VideoPlayUtils;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.activeandroid.util.SQLiteUtils;
import com.nortevio.base.base.BaseActivity;
import com.nortevio.chart.config.UserPermissionHelper;
import com.nortevio.data.BaseResult;
import com.nortevio.data.GlobalSetting;
import com.nortevio.data.IndexParamSetting;
import com.nortevio.data.banner.AdBanner;
import com.nortevio.data.customquote.InstCode;
import com.nortevio.data.customquote.InstCodeComm;
import com.nortevio.data.customquote.InstCodeSQ;
import com.nortevio.data.customquote.InstCodeWrap;
import com.nortevio.data.quote.ErrorCode;
import com.nortevio.data.yg.Weixin;
import com.nortevio.notification.NotificationMessage;
import com.nortevio.tools.AppUtil;
import com.nortevio.tools.AssetsUtil;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.FileUtils;
import com.nortevio.tools.GlideApp;
import com.nortevio.tools.JsonObjBuilder;
import com.nortevio.tools.LifecycleCallBacks;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.SharedPreferenceUtil;
import com.nortevio.tools.ToastUtil;
import com.nortevio.tools.UIHandler;
import com.nortevio.tools.UserHelper;
import com.nortevio.tools.YsLog;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.application.guide.GuidePageFragment;
import com.dx168.efsmobile.config.LocalConfigHelper;
import com.dx168.efsmobile.config.exception.ConfigExecption;
import com.dx168.efsmobile.me.LoginActivity;
import com.dx168.efsmobile.notification.NotificationNavigation;
import com.dx168.efsmobile.notification.NotificationUtil;
import com.dx168.efsmobile.quote.InstCodeSigleton;
import com.dx168.efsmobile.quote.QuoteUtil;
import com.dx168.efsmobile.quote.db.SqlBuilder;
import com.dx168.efsmobile.utils.AppConfigHelper;
import com.dx168.efsmobile.utils.BannerType;
import com.dx168.efsmobile.utils.BannerUtil;
import com.dx168.efsmobile.utils.CacheUtil;
import com.dx168.efsmobile.utils.MD5Util;
import com.dx168.efsmobile.utils.PrivacyHelper;
import com.dx168.efsmobile.utils.Server;
import com.dx168.efsmobile.utils.Util;
import com.dx168.efsmobile.wechat.WechatHelper;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.squareup.otto.Subscribe;
import com.obnoria.applypermission.PermissionChecker;
import com.belromex.library.provider.ApiFactory;
import com.belromex.library.provider.DownloadApi;
import com.belromex.library.provider.RetrofitFactory;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SplashActivity extends BaseActivity {

    private static final String TAG = SplashActivity.class.getSimpleName();

    /**
     * Boolean intent extra; when true, jumpToNextActivity routes through NotificationNavigation
     * instead of choosing its own target.
     */
    public static final String KEY_IS_NOTIFICATION_NAVIGATION = "is_notification_navigation";

    private static final String TAG_BANNER = "Splash_Banner";

    /**
     * Delay in milliseconds between the gate passing and jumpToNextActivity running.
     */
    private static final int DURATION = 500;

    //3.7.3为第一次使用key
    private static final String VERSION_FIRST_USE_KEY = "first_use3.7.3";

    public NBSTraceUnit _nbs_trace;

    /**
     * Set when the ad image or its video is available locally; jumpToNextActivity shows
     * SplashActiveActivity only when this is true.
     */
    private boolean isSplashAdReady = false;
    private boolean isSplashAdFetched = false;
    /**
     * Set when a jump was attempted while the app was in the background; onResume clears it and
     * retries the jump.
     */
    private boolean isJumpToNextPause = false;
    private boolean isGetInstCode = false;
    private boolean isUpdatedLocalConfig = false;
    private boolean isPermissionsGranted = false;
    /**
     * Becomes true on the first jumpToNextActivity call, which blocks both the gate and any
     * further jumps; only onResume resets it, and only for a deferred jump.
     */
    private boolean isAlreadyGoOn=false;
    /**
     * Set when the user accepts the privacy dialog, so that initWithPermission reports the grant
     * once.
     */
    private boolean isShouldUploadPrivacyGranted = false;

    /**
     * Created during construction on the main thread, so the delayed jump runs on the main looper.
     */
    private final Handler handler = new Handler();
    private Subscription mTokenSubscribe;
    private Subscription updateConfigSubscribe;
    private Subscription getSplashWindowSubscribe;
    /**
     * Server version of the index config, carried between the two flatMap stages of
     * queryIndexParamConfig and saved only after the file write succeeds.
     */
    long indexSettingVersion;
    /**
     * Server version of the global settings, carried from the version check to the write stage so
     * it can be saved once the file is written.
     */
    private long globalSettingNewVersion;

    /**
     * Banner picked by handleAdBanners and its position in the list; adIndex is saved when the ad
     * is shown so the next launch starts after it.
     */
    private AdBanner adBanner;
    private int adIndex = 0;

    @Override
    protected void onResume() {
        // Performance-tracing begin and end calls wrap this and the other lifecycle methods.
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // A jump that was deferred because the app was not in the foreground is retried here;
        // isAlreadyGoOn must be cleared first, or jumpToNextActivity would return at once.
        if (isJumpToNextPause) {
            isJumpToNextPause = false;
            isAlreadyGoOn = false;
            jumpToNextActivity();
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            setContentView(R.layout.activity_splash);
        }

        BusProvider.getInstance().register(this);

        Intent startIntent = getIntent();
        // A push payload carrying a mini-program id is launched here and the extra is blanked, so
        // jumpToNextActivity later treats the start as having no push.
        if (startIntent!=null 
                && !TextUtils.isEmpty(startIntent.getStringExtra("pushMsg"))) {
            NotificationMessage message = NotificationMessage.fromGetuiMessage(startIntent.getStringExtra("pushMsg"));
            if (message!=null && !TextUtils.isEmpty(message.smallRoutineId)){
                WechatHelper.getInstance().launchMiniProgram(getApplicationContext(),message.smallRoutineId, message.smallRoutineUrl, message.pushId);
                //跳转小程序后清除消息
                startIntent.putExtra("pushMsg", "");
            }
        }

        if (DxApplication.isFirstLoad) {
            SharedPreferenceUtil.saveBoolean(this, "first_load", false);
        }
        UserPermissionHelper.loadUserPermission(this, null);

        //如果应用已经启动，此时，点击启动页则直接跳转
        if (isAppAlive()) {
            // In this branch none of the background jobs run, so the gate flags stay false and
            // only this direct call navigates.
            jumpToNextActivity();
        } else {
            // Of these jobs, only getSplashWindow, updateLocalGlobalSetting and the
            // privacy/permission flow set the gate flags; the others run on their own and never
            // hold up navigation.
            PrivacyHelper.getInstance().queryProtocolVersion();
            getSplashWindow();
            loginByToken();
            doCopyAssets();
            updateLocalGlobalSetting();
            queryAppConfig();
            queryIndexParamConfig();
            updateInstCode();
            handlePrivacyDialog();
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /*隐私协议弹窗，之后申请系统权限*/
    private void handlePrivacyDialog() {
        // The callback is registered first because the dialog reports its outcome through it.
        // Accepting leads to the permission request; declining skips that request and initializes
        // straight away.
        PrivacyHelper.getInstance().setDialogCallback(new PrivacyHelper.DialogCallback() {
            @Override
            public void onShow() {

            }

            @Override
            public void onDismiss(boolean isAgreed) {
                if (isAgreed) {
                    isShouldUploadPrivacyGranted = true;
                    grantPermissions();
                } else {
                    initWithPermission();
                }
            }
        });

        // When checkAndShowPrivacyDialog returns false, permissions are requested directly instead
        // of waiting for the dismiss callback.
        if (!PrivacyHelper.getInstance().checkAndShowPrivacyDialog()) {
            grantPermissions();
        }
    }

    private void grantPermissions() {
        // Both the granted and the denied callback call initWithPermission, so startup continues
        // whatever the user chooses.
        PermissionChecker.create(this, PermissionChecker.GROUP_APP_OPEN).showDialog(false).check(() -> {
            initWithPermission();
        }, unAuthedPermissions -> {
            initWithPermission();
        });
    }

    /*调用初始化*/
    private void initWithPermission() {
        // The privacy grant is reported once and the flag cleared, so a later pass through here,
        // such as after onActivityResult re-runs the check, does not report it again.
        if (isShouldUploadPrivacyGranted) {
            PrivacyHelper.getInstance().onPrivacyGranted();
            isShouldUploadPrivacyGranted = false;
        }
        // Marks the permission step as finished, not that every permission was granted, since the
        // denied path also arrives here.
        isPermissionsGranted = true;
        InitializeHelper.getInstance().init(SplashActivity.this);
        handleSensorData();
        checkInitializedAndGoOn();
    }
    //查询app 配置
    public void queryAppConfig() {
        // Refreshes the channelConfig entry; the result is not part of the startup gate.
        AppConfigHelper.getInstance().update("channelConfig");

    }

    private void handleSensorData() {
        String curChannel = Util.getUmengChannel(this);
        SensorsAnalyticsData.sensorsSupperProperties(this,UserHelper.getInstance().getUserInfo().getUserTypeString(),0,"",String.valueOf(Util.getSid(this)),String.valueOf(Util.getReferer(this)),curChannel,true,Server.VARIANT.serverId);
        // isFirstStart is true whenever the stored isFirstStart flag is false or absent; this
        // method never writes that flag.
        boolean isFirstStart = !SharedPreferenceUtil.getBoolean(this, "isFirstStart", false);
        SensorsAnalyticsData.sensorsAppStart(this,UserHelper.getInstance().getUserInfo().getUserTypeString(),isFirstStart,String.valueOf(Util.getSid(this)));

        //记录安装渠道
        try {
            // Tracks the install event with the channel as DownloadChannel; a JSON or SDK
            // exception is only printed, and startup continues.
            JSONObject object = new JSONObject();
            object.put("DownloadChannel", curChannel);
            SensorsDataAPI.sharedInstance().trackInstallation("AppInstall",object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求权限返回
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from the permission settings screen re-runs the permission check.
        if (requestCode == PermissionChecker.REQUEST_PERMISSION) {
            grantPermissions();
        }
    }

    /*用户自动登录*/
    private void loginByToken() {
        // Runs only with a saved login. On success the session is refreshed through
        // LoginActivity.loginSuccess with the stored Weixin; errors are swallowed, so a failed
        // token login never blocks startup.
        if (UserHelper.getInstance().isLogin()) {
            mTokenSubscribe = ApiFactory.getUserCenterApi().tokenLogin(
                    UserHelper.getInstance().getToken(),
                    Server.VARIANT.serverId,
                    Util.getReferer(this) + "",
                    Util.getSid(this) + "",
                    AppUtil.getAppVersion(this))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        if (result.isSuccess() && result.data != null) {
                            Weixin weixin = UserHelper.getInstance().getWeixin();
                            LoginActivity.loginSuccess(getApplicationContext(), weixin, result.data);
                        }
                    }, throwable -> {
                    });
        }
    }

    /**
     * 拷贝assets中的配置文件
     */
    private void doCopyAssets() {
        // After an app version change, the cached globalSetting.json and config_version.config are
        // deleted and the stored version is updated before the assets are copied again.
        if (Util.compareIsNewVersion(this)){
            deleteFile("globalSetting.json");
            deleteFile("config_version.config");
            Util.setAppVersion(this, "3.7.3");
        }
        // The copy runs on the RxJava 2 io scheduler. A true result calls Util.clearGlobalSetting
        // on the main thread; a false result or an error is ignored.
        Observable.create(e -> e.onNext(AssetsUtil.copyAssetsToDestination(getApplication(), "config")))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    boolean isSuccess = (boolean) o;
                    if (isSuccess) {
                        Util.clearGlobalSetting();
                    }
                }, throwable -> {
                });
    }

    private void updateInstCode() {
        // An empty InstCodeSQ table means no code table is cached, so the default from QuoteUtil
        // is loaded. Otherwise the cached table counts as ready and only a network refresh is
        // started.
        InstCodeSQ instCodeSQ = new Select().from(InstCodeSQ.class).executeSingle();
        if (instCodeSQ == null) {
            getInstCode();
        } else {
            isGetInstCode = true;
            getNetInstCode();
        }
    }

    private void getNetInstCode() {
        InstCodeSigleton.getInstCodeSigleton().getNetInstCode();
    }

    /*程序启动前,完成数据缓存*/
    private void getInstCode() {
        // The default table is loaded inside defer, so both the load and the map below run on the
        // io scheduler.
        rx.Observable.defer(() -> rx.Observable.just(QuoteUtil.getDefaultInstCode(this)))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(instCodeResult -> {
                    // A null or unsuccessful result leaves the cache untouched and emits false, so
                    // the subscriber does nothing further.
                    if (instCodeResult != null && instCodeResult.isSuccess()) {
                        // Only one InstCodeComm row is kept: the old version row is deleted before
                        // the new one is saved.
                        if (!TextUtils.isEmpty(instCodeResult.Ver)) {
                            new Delete().from(InstCodeComm.class).execute();
                            InstCodeComm instCodeComm = new InstCodeComm();
                            instCodeComm.instCodeVer = instCodeResult.Ver;
                            instCodeComm.save();
                        }

                        if (instCodeResult.Datas != null && instCodeResult.Datas.size() > 0) {

                            List<InstCodeWrap> instCodeWrapList = instCodeResult.Datas;

                            try {
                                // Old rows are deleted before the transaction begins, and the
                                // inserts then run inside one transaction. If any insert throws,
                                // endTransaction in finally closes it without
                                // setTransactionSuccessful, which rolls the inserts back.
                                new Delete().from(InstCodeSQ.class).execute();

                                ActiveAndroid.beginTransaction();
                                long startTime = System.currentTimeMillis();
                                Log.d(TAG, "save InstCode start " + startTime);

                                // i counts entries across all exchanges, not per exchange: two
                                // wraps of 3 and 2 entries give Ei and index values 1 to 5.
                                int i = 1;//每个产品的唯一标识
                                for (InstCodeWrap wrap : instCodeWrapList) {
                                    if (wrap != null && wrap.DataStatic != null && !wrap.DataStatic.isEmpty()) {
                                        for (InstCode instCode : wrap.DataStatic) {
                                            instCode.Ei= i;
                                            instCode.setExch(instCode.getExch());
                                            instCode.setExchNm(instCode.getExchNm());
                                            String productId = instCode.getProductID();
                                            // An empty product id is stored as null rather than as
                                            // an empty string.
                                            instCode.setProductID(TextUtils.isEmpty(productId) ? null : productId);
                                            instCode.setIndex(i);
                                            instCode.setQuoteListTag(wrap.ExchangeID);//标记属于哪个盘口
                                            // Rows are inserted with SQL built by SqlBuilder and
                                            // run through SQLiteUtils, not through ActiveAndroid's
                                            // save.
                                            Pair<String, Object[]> sql = SqlBuilder.buildInsert(instCode);
                                            SQLiteUtils.execSql(sql.first, sql.second);
                                            i++;
                                        }
                                    }
                                }

                                ActiveAndroid.setTransactionSuccessful();

                                long endTime = System.currentTimeMillis();
                                Log.d(TAG, "save InstCode end " + endTime);
                                Log.d(TAG, "save InstCodeSQ all success,total=" + (endTime - startTime) / 1000);
                            } catch (Exception e) {
                                e.printStackTrace();
                                Log.d(TAG, "sqLite error: " + e.toString());
                            } finally {
                                ActiveAndroid.endTransaction();
                            }
                        }
                        // isGetInstCode becomes true whenever the result was successful, even when
                        // Datas was empty.
                        isGetInstCode = true;
                    } else {
                        isGetInstCode = false;
                    }
                    return isGetInstCode;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An exception from the load or the map ends here; only debug builds show
                        // a toast.
                        isGetInstCode = false;
                        if (DxApplication.isDebug()) {
                            ToastUtil.getInstance().showToast("码表接口异常" + e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(Boolean success) {
                        // A successful cache starts the network refresh and re-checks the gate;
                        // the code table is not one of the gate's flags, so this call navigates
                        // only if the other steps have already finished.
                        if (success) {
                            getNetInstCode();
                            checkInitializedAndGoOn();
                        }
                    }
                });
    }

    /**
     * 获取启动页广告
     */
    private void getSplashWindow() {
        YsLog.d.log(TAG_BANNER, ">>> requestData");
        // The request runs on io, and an unsuccessful result is turned into an error so it reaches
        // the failure branch with its message.
        getSplashWindowSubscribe = ApiFactory.getSEOInfoApi().queryBanners(Server.VARIANT.serverId, BannerType.Start_Page.getKey())
                .subscribeOn(Schedulers.io())
                .flatMap(result -> {
                    if (result.isSuccess()) {
                        return rx.Observable.just(result);
                    } else {
                        return rx.Observable.error(new Exception(result.msg));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.data != null && result.data.ad != null && result.data.ad.size() > 0) {
                        List<AdBanner> bannerList = result.data.ad;
                        YsLog.d.logArgs(TAG_BANNER, "<<< success", "bannerSize", bannerList.size());
                        // The stored ad version defaults to -1, so on the first fetch any server
                        // version other than -1 counts as new.
                        int cacheVersion = SharedPreferenceUtil.getInt(SplashActivity.this, "key_spalsh_ad_version", -1);
                        boolean isNewVersion = cacheVersion != result.data.version;
                        YsLog.d.logArgs(TAG_BANNER, "  |- checkVersion", "cacheVersion", cacheVersion, "isNewVersion", isNewVersion);
                        // The version is saved only if caching the list succeeded, so a failed
                        // write makes the next launch treat the list as new again.
                        if (isNewVersion && CacheUtil.saveData(this, "key_spalsh_ads", bannerList)) {
                            SharedPreferenceUtil.saveInt(this, "key_spalsh_ad_version", result.data.version);
                        }
                        // A new list starts from banner 0; otherwise rotation resumes after the
                        // last shown index, so a stored 1 gives 2 and the default -1 gives 0.
                        handleAdBanners(bannerList, isNewVersion ? 0 : SharedPreferenceUtil.getInt(SplashActivity.this, "key_spalsh_ad_index", -1) + 1);
                    } else {
                        YsLog.d.logArgs(TAG_BANNER, "<<< success, EMPTY");
                    }
                    isSplashAdFetched = true;
                    checkInitializedAndGoOn();
                }, throwable -> {
                    YsLog.d.logArgs(TAG_BANNER, "<<< failure", "message", throwable.getMessage());
                    // On failure the cached list is used, starting at the stored index itself
                    // (default 0) rather than the one after it.
                    List<AdBanner> bannerList = CacheUtil.getDatas(this, "key_spalsh_ads", AdBanner.class);
                    YsLog.d.logArgs(TAG_BANNER, "  |- loadCache", "size", bannerList == null ? "null" : String.valueOf(bannerList.size()));
                    handleAdBanners(bannerList, SharedPreferenceUtil.getInt(SplashActivity.this, "key_spalsh_ad_index", 0));
                    isSplashAdFetched = true;
                    checkInitializedAndGoOn();
                });
        // 如果从网络获取数据太慢，请及时转到下一页面
        UIHandler.get().postDelayed(() -> {
            isSplashAdFetched = true;
            checkInitializedAndGoOn();
        }, 500);
    }

    private void handleAdBanners(List<AdBanner> bannerList, int nextIndex) {
        // A null or empty list leaves adBanner null, so no ad is shown.
        if (bannerList == null || bannerList.isEmpty()) {
            return;
        }
        // An out-of-range start wraps to 0: for example, a stored index of 2 plus one gives 3,
        // which becomes 0 with three banners.
        if (nextIndex >= bannerList.size() || nextIndex < 0) {
            nextIndex = 0;
        }
        YsLog.d.logArgs(TAG_BANNER, "  |- handleAdBanners", "startIndex", nextIndex);
        // Visits each banner once, starting at nextIndex and wrapping around, and stops at the
        // first one BannerUtil.checkVisible accepts; with three banners and a start of 2, it
        // checks 2, 0, 1.
        for (int index = nextIndex; index < bannerList.size() + nextIndex; ++index) {
            int validIndex = index % bannerList.size();
            AdBanner hitBanner = bannerList.get(validIndex);
            if (BannerUtil.checkVisible(hitBanner)) {
                YsLog.d.logArgs(TAG_BANNER, "  |- find next banner", "index", validIndex);
                adBanner = hitBanner;
                adIndex = validIndex;
                preLoadSplashAd(hitBanner);
                break;
            }
        }
    }

    private void preLoadSplashAd(AdBanner newAdBanner) {
        // The image is preloaded into Glide's disk cache only, skipping the memory cache. The
        // video preload follows whether the image loads or fails, and runs directly when there is
        // no image URL.
        String photoUrl = BannerUtil.getDisplayPhotoUrl(getResources(), newAdBanner);
        if (!TextUtils.isEmpty(photoUrl)) {
            GlideApp.with(getApplicationContext())
                    .load(photoUrl)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onLoadStarted(Drawable placeholder) {
                            YsLog.d.logArgs(TAG_BANNER, "  |- preLoadSplashAd: onLoadStarted", "url", photoUrl);
                        }

                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            isSplashAdReady = true;
                            YsLog.d.log(TAG_BANNER, "  |- preLoadSplashAd: onResourceReady");
                            preloadVideo(newAdBanner);
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            // A failed image leaves isSplashAdReady false, though a cached or
                            // downloaded video can still set it true afterwards.
                            isSplashAdReady = false;
                            YsLog.d.log(TAG_BANNER, "  |- preLoadSplashAd: onLoadFailed");
                            preloadVideo(newAdBanner);
                        }
                    });
        } else {
            preloadVideo(newAdBanner);
        }
    }

    private void preloadVideo(AdBanner newAdBanner) {
        String url = newAdBanner.videoUrl;
        if (TextUtils.isEmpty(url)) {
            return;
        }
        YsLog.d.logArgs(TAG_BANNER, "  |- preloadVideo: onLoadStarted", "url", url);
        // A video is cached under the MD5 of its URL in the video cache directory; if that file
        // already exists, the ad is ready without a download.
        String videoCacheDir = FileUtils.getVideoCacheDir(DxApplication.getApplication());
        String videoCacheFile = videoCacheDir + MD5Util.getMD5Str(url);
        String tmp = videoCacheDir + "ad_video.tmp";
        if (FileUtils.isFileExist(videoCacheFile)) {
            isSplashAdReady = true;
            YsLog.d.log(TAG, "  |- preloadVideo: onCacheReady");
            return;
        }
        RetrofitFactory.getDownloadRetrofit("https://media.example/")
                .create(DownloadApi.class)
                .download(url)
                .subscribeOn(Schedulers.io())
                .map(responseBody -> {
                    long contentLength = responseBody.contentLength();
                    YsLog.d.logArgs(TAG, "  |- preloadVideo: ", "content length", contentLength);
                    // Downloads over 100 MiB (104,857,600 bytes) are dropped, and those over 10
                    // MiB (10,485,760 bytes) are allowed only on Wi-Fi. An unknown length of -1
                    // passes both checks.
                    if (contentLength > (1024 * 1024 * 100)) {
                        responseBody.close();
                        return false;
                    }
                    if (contentLength > (1024 * 1024 * 10) && !VideoPlayUtils.isWifi(DxApplication.getApplication())) {
                        responseBody.close();
                        return false;
                    }
                    // The cache directory is cleared first, so only the latest video stays cached.
                    // Writing to the temp file and renaming only on success means a partial
                    // download is never found under the cached name.
                    FileUtils.deleteFile(videoCacheDir);
                    boolean isSuccess = FileUtils.writeFile(tmp, responseBody.byteStream());
                    if (isSuccess) {
                        new File(tmp).renameTo(new File(videoCacheFile));
                    }
                    responseBody.close();
                    return isSuccess;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isSuccess -> {
                    // On the main thread a success marks the ad ready; a false result or an error
                    // leaves the flag as the image step set it.
                    if (isSuccess) {
                        isSplashAdReady = true;
                        YsLog.d.log(TAG, "  |- preloadVideo: onResourceReady");
                    } else {
                        YsLog.d.log(TAG, "  |- preloadVideo: onLoadFailed");
                    }
                }, throwable -> {
                    YsLog.d.log(TAG, "  |- preloadVideo: onLoadFailed");
                });
    }

    /**
     * 更新globalSetting配置文件
     */
    private void updateLocalGlobalSetting() {
        LocalConfigHelper helper = new LocalConfigHelper();
        // The subscription is kept so onDestroy can cancel it.
        updateConfigSubscribe = ApiFactory.getSaasApi().queryDictVersion(
                "1001",
                Server.VARIANT.serverId + "",
                "android",
                "globalSetting")
                .flatMap(new Func1<BaseResult<Long>, rx.Observable<BaseResult<GlobalSetting>>>() {
                    @Override
                    public rx.Observable<BaseResult<GlobalSetting>> call(BaseResult<Long> longResult) {
                        // Compares the server version with the stored key_new_globalSetting
                        // (default 0). With stored 0 and server 12, the JSON is fetched and 12 is
                        // saved after the write; server 12 again ends in a ConfigExecption that
                        // arrives in onError.
                        if (longResult.isSuccess()) {
                            long globalSettingVersion = SharedPreferenceUtil.getLong(SplashActivity.this, "key_new_globalSetting", 0);
                            if (longResult.data != null && longResult.data > globalSettingVersion) {
                                globalSettingNewVersion = longResult.data;
                                return ApiFactory.getSaasApi().queryDictJson("1001",
                                        Server.VARIANT.serverId + "",
                                        "android",
                                        "globalSetting");
                            } else {
                                return rx.Observable.create(subscriber -> subscriber.onError(new ConfigExecption(ErrorCode.OTHER, "所有文件都已是最新状态,不需要更新")));
                            }
                        } else {
                            return rx.Observable.create(subscriber -> subscriber.onError(new ConfigExecption(ErrorCode.OTHER, "获取配置文件版本信息失败")));
                        }
                    }
                })
                .flatMap(new Func1<BaseResult<GlobalSetting>, rx.Observable<Boolean>>() {
                    @Override
                    public rx.Observable<Boolean> call(BaseResult<GlobalSetting> baseResult) {
                        boolean success = false;
                        if (baseResult.isSuccess()) {
                            GlobalSetting globalSetting = baseResult.data;
                            success = helper.updateGlobalSettingFile(SplashActivity.this, globalSetting);
                        }
                        // The version is saved only after the file write succeeds, so a failed
                        // write is retried on the next launch.
                        if (success) {
                            SharedPreferenceUtil.saveLong(SplashActivity.this, "key_new_globalSetting", globalSettingNewVersion);
                        }
                        return rx.Observable.just(success);
                    }
                })
                .timeout(5, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d(TAG, "onError=" + e);
                        // An error, including the "already up to date" one, still counts as done,
                        // so this step never holds the gate closed.
                        isUpdatedLocalConfig = true;
                        Util.clearGlobalSetting();//一定要清除
                        checkInitializedAndGoOn();
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        Log.d(TAG, "onNext=" + aBoolean);
                        isUpdatedLocalConfig = true;
                        Util.clearGlobalSetting();//一定要清除
                        checkInitializedAndGoOn();
                    }
                });
    }

    //更新indexSetting配置文件
    public void queryIndexParamConfig() {
        // Uses the same version-check pattern as the global settings, against key_index_setting;
        // this chain is not part of the gate, and its subscription is not kept.
        LocalConfigHelper helper = new LocalConfigHelper();

        ApiFactory.getSaasApi().queryDictVersion(
                "1001",
                Server.VARIANT.serverId + "",
                "android",
                "indexSetting")
                .flatMap(longResult -> {
                    if (longResult.isSuccess()) {
                        long localVersion = SharedPreferenceUtil.getLong(SplashActivity.this, "key_index_setting", 0);
                        if (longResult.data != null && longResult.data > localVersion) {//如果有新版本获取新的配置文件
                            indexSettingVersion = longResult.data;
                            return ApiFactory.getSaasApi().queryIndexParamConfig("1001",
                                    Server.VARIANT.serverId + "",
                                    "android",
                                    "indexSetting");
                        } else {//没有新版本,直接返回
                            return rx.Observable.create(subscriber -> subscriber.onError(new ConfigExecption(ErrorCode.OTHER, "所有文件都已是最新状态,不需要更新")));
                        }
                    } else {
                        return rx.Observable.create(subscriber -> subscriber.onError(new ConfigExecption(ErrorCode.OTHER, "获取配置文件版本信息失败")));
                    }
                }).flatMap(baseResult -> {
            boolean success = false;
            if (baseResult.isSuccess()) {
                IndexParamSetting indexParamSetting = baseResult.data;
                success = helper.updateIndexSettionFile(SplashActivity.this, indexParamSetting);
            }
            if (success) {//写入成功后
                SharedPreferenceUtil.saveLong(SplashActivity.this, "key_index_setting", indexSettingVersion);
            }
            return rx.Observable.just(success);
        }).timeout(5, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.d(TAG, "onError=" + e);
                // Both outcomes call Util.updateIndexSetting, whether or not a new file was
                // written.
                Util.updateIndexSetting();
            }

            @Override
            public void onNext(Boolean aBoolean) {
                Log.d(TAG, "onNext=" + aBoolean);
                Util.updateIndexSetting();

            }
        });

    }

    //初始化全部完成后延迟跳转
    private synchronized void checkInitializedAndGoOn() {
        // Several callbacks call this, and each passing call posts another delayed jump;
        // isAlreadyGoOn in jumpToNextActivity lets only the first one navigate.
        if (isInitialized()) {
            handler.postDelayed(runnable, DURATION);
        }
    }

    private boolean isInitialized() {
        //码表当前无需检查
        Log.d(TAG, "checkInitializedAndGoOn: isUpdatedLocalConfig: " + isUpdatedLocalConfig + ", isPermissionsGranted---" + isPermissionsGranted + ", isSplashAdFetched: " + isSplashAdFetched);
        return !isAlreadyGoOn && isUpdatedLocalConfig && isPermissionsGranted && isSplashAdFetched;
    }

    /**
     * Held in a field so onDestroy can remove this same instance from the handler.
     */
    private Runnable runnable = () -> jumpToNextActivity();

    private void jumpToNextActivity() {
        // isAlreadyGoOn is set before any branch, so later calls return even when this call defers
        // because the app is in the background.
        if (isAlreadyGoOn) {
            return;
        }
        isAlreadyGoOn=true;

        Intent originIntent = getIntent();
        // Routing order: the notification flag first, then a deep link with a path, then a push
        // payload, then the default target.
        if (originIntent!=null && originIntent.getBooleanExtra(KEY_IS_NOTIFICATION_NAVIGATION,false)) {
            NotificationUtil.launchNotificationNav(getApplicationContext(), NotificationNavigation.getInstance().buildIntents(getApplicationContext(),originIntent,true));
        } else {
            Intent currentIntent = new Intent();
            Uri deepLinkUri = originIntent.getData();
            boolean hasPush = false;
            // A deep link is forwarded unchanged to whichever activity is chosen below.
            if (deepLinkUri != null && !TextUtils.isEmpty(deepLinkUri.getPath())) {
                currentIntent.setData(deepLinkUri);
            } else {
                if (!TextUtils.isEmpty(originIntent.getStringExtra("pushMsg"))) {
                    NotificationMessage message = NotificationMessage.fromGetuiMessage(originIntent.getStringExtra("pushMsg"));
                    hasPush = true;
                    // With the app already running, the push is handled directly and the splash
                    // closes; otherwise the payload is passed on to the next activity.
                    if (isAppAlive()) {
                        NotificationUtil.handleOfflinePush(this,message);
                        finish();
                        return;
                    } else {
                        currentIntent.putExtra("pushMsg", originIntent.getStringExtra("pushMsg"));
                    }
                } else if (isAppAlive()) {
                    finish();
                    return;
                }
            }
            //每次切换到前台时，才允许跳转页面
            if (!AppUtil.isAppOnForeground()) {
                // isAlreadyGoOn stays true here, so only the reset in onResume allows the retry.
                isJumpToNextPause = true;
                return;
            }
            // The ad is shown only on a cold start without a push, and only when preloading made
            // it ready; the index is saved so the next launch rotates to the following banner.
            if (!isAppAlive() && !hasPush && isSplashAdReady && adBanner != null) {
                currentIntent.setClass(this, SplashActiveActivity.class);
                currentIntent.putExtra("splashActiveKey", adBanner);
                SharedPreferenceUtil.saveInt(this, "key_spalsh_ad_index", adIndex);
                SensorsAnalyticsData.track(this, "startad", new JsonObjBuilder().withParam("native", adBanner == null).withParam("imgurl", adBanner.photoUrl).build());
            } else {
                currentIntent.setClass(SplashActivity.this, MainActivity.class);
            }
            startActivity(currentIntent);
        }
        // Both the notification branch and the normal branch reach this finish.
        finish();
    }

    @Override
    public boolean canInitPush() {
        return false;
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
        Log.d(TAG, "onStop: ");
    }

    @Subscribe
    public void onGuideFinish(GuidePageFragment.GuideFinishEvent guideFinishEvent) {
        // The first-use key is written with apply before jumping; the event arrives through the
        // bus registered in onCreate.
        SharedPreferenceUtil.getSharedPreference(getApplicationContext()).edit().putBoolean(VERSION_FIRST_USE_KEY, false).apply();
        jumpToNextActivity();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //更新Intent，跳转时读取最新的数据
        setIntent(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: ");
        // Removing the pending runnable keeps a delayed jump from starting an activity after the
        // splash is destroyed; the three stored subscriptions are cancelled below.
        handler.removeCallbacks(runnable);
        BusProvider.getInstance().unregister(this);
        if (mTokenSubscribe != null) {
            mTokenSubscribe.unsubscribe();
        }
        if (updateConfigSubscribe != null) {
            updateConfigSubscribe.unsubscribe();
        }
        if (getSplashWindowSubscribe != null) {
            getSplashWindowSubscribe.unsubscribe();
        }
    }

    private boolean isAppAlive() {
        // The app counts as alive when MainActivity or SplashActiveActivity is in the stack kept
        // by LifecycleCallBacks; a null stack counts as not alive.
        List<Activity> activityList = LifecycleCallBacks.getActivityStack();
        if (activityList != null) {
            for (Activity activity : activityList) {
                if (activity instanceof MainActivity
                        || activity instanceof SplashActiveActivity) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

}
