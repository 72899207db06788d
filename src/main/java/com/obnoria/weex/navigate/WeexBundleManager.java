package com.obnoria.weex.navigate;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.nortevio.data.weex.WeexBundle;
import com.nortevio.tools.AppUtil;
import com.nortevio.tools.AssetsUtil;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.FileUtils;
import com.nortevio.tools.SharedPreferenceUtil;
import com.squareup.otto.Subscribe;
import com.obnoria.weex.service.JsBundleDownloadService;
import com.obnoria.weex.util.Utils;
import com.obnoria.weex.util.WxConstants;
import com.belromex.library.provider.ApiFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps Weex JS bundles under files/jsbundle/<bundleId>/<version>/<bundleId>.js. Preferences hold
 * the latest version under the bundleId key, the fallback under bundleId + "_standby", and a
 * stability flag under bundleId + version.
 */
public class WeexBundleManager {

    private static final String TAG = "WeexBundleManager";

    private static final String JS_BUNDLE = "jsbundle";
    private static final String JS_SUFFIX = ".js";
    private static final String FILE_SCHEME = "file://";
    private static String APP_VERSION = "app_version";

    private static WeexBundleManager instance;
    private Context mContext;
    private String jsBundleDir;
    private int appId;
    private String appV;

    private Map<String, BundleInfoCallback> callbacks = new HashMap<>();

    /**
     * Lazily created and not synchronized. init must run before the other methods, because they
     * read mContext and jsBundleDir.
     */
    public static WeexBundleManager getInstance() {
        if (instance == null) {
            instance = new WeexBundleManager();
        }
        return instance;
    }

    private static boolean isDebug;

    public void init(Context context, int appId) {
        // Registers on the bus so that onGetBundleUrl receives download-finished events.
        BusProvider.getInstance().register(this);
        mContext = context;
        jsBundleDir = context.getFilesDir().getPath() + File.separator + JS_BUNDLE;
        this.appId = appId;

        this.appV = AppUtil.getAppVersion(context);

        copyBundlesToFilesDir(context);
    }

    private void copyBundlesToFilesDir(final Context context) {

        String savedAppVersion = SharedPreferenceUtil.getString(context, APP_VERSION, "");

        if (appV.equals(savedAppVersion)) {
            logI("", "不需要拷贝");
        } else {
            // The asset copy runs on a background thread with one retry, so the bundles may not be
            // in the files dir yet when init returns.
            new Thread(() -> {
                boolean result = copyJsbundle(context);

                if (!result) {
                    logI("", "拷贝失败...再次尝试...");

                    result = copyJsbundle(context);
                }

                if (result) {
                    logI("", "拷贝成功~");
                } else {
                    logI("", "拷贝失败...");
                }
            }).start();
        }
    }

    private boolean copyJsbundle(final Context context) {

        logI("", "拷贝 " + JS_BUNDLE + " 到 files");

        boolean result = AssetsUtil.copyFilesFromAssets(context, JS_BUNDLE, jsBundleDir);

        if (result) {
            // 保存版本号
            new Handler(Looper.getMainLooper()).post(() -> SharedPreferenceUtil.saveString(context, APP_VERSION, appV));
        }

        return result;
    }

    public void preload() {
        for (String s : WxConstants.PRELOAD_PAGES) {
            load(s, null);
        }
    }

    /**
     * 获取最新版本
     */
    public String getLocalBundleLatestVersion(String bundleId) {

        // An empty string means no latest version has been recorded for this bundle.
        String latestV = SharedPreferenceUtil.getString(mContext, bundleId, "");

        if (TextUtils.isEmpty(latestV)) {
            logI(bundleId, "首次安装，本地没有保存最新版本，查询本地文件夹...");
            File file = new File(getJsBundleDir(bundleId));
            if (file.exists()) {
                // 1、获取jsbunlde/bundleId下的所有版本
                File[] files = file.listFiles();

                if (files != null) {

                    if (isDebug) {
                        StringBuilder sb = new StringBuilder();
                        for (File f : files) {
                            sb.append(" ").append(f.getName());
                        }

                        logI(bundleId, "本地的所有版本：" + sb);
                    }

                    // 2、获取最新版本
                    if (files.length > 0) {
                        // The newest listed version is recorded as the latest version. If the folder
                        // exists but is empty, an empty string is returned and nothing is saved.
                        latestV = files[0].getName();
                        for (File f : files) {
                            if (Utils.isNewVersion(latestV, f.getName())) {
                                latestV = f.getName();
                            }
                        }

                        // 3、保存最新版本
                        saveLatestVersion(bundleId, latestV);
                    }
                }
            } else {
                // "0.0.0" is returned but not saved, so the next call checks the folder again.
                latestV = "0.0.0";
            }
        } else {
            File bundleFile = new File(getBundleFilePath(bundleId, latestV));
            if (!bundleFile.exists()) {
                // 最新版本的js离奇失踪

                // 使用备用版本
                String standbyVersion = getStandbyVersion(bundleId);
                logE(bundleId, "未发现与版本" + latestV + "对应的 js 文件，使用 备用版本 " + standbyVersion);
                // The standby version is an empty string if none was ever set.
                latestV = standbyVersion;
            }
        }

        logI(bundleId, "本地最新版本为:" + latestV);

        return latestV;
    }

    /**
     * 保存最新版本
     */
    public void saveLatestVersion(String bundleId, String latestV) {
        SharedPreferenceUtil.saveString(mContext, bundleId, latestV);
    }

    /**
     * 获取 备用版本
     */
    public String getStandbyVersion(String bundleId) {
        return SharedPreferenceUtil.getString(mContext, bundleId + "_standby", "");
    }

    /**
     * 设置 备用版本
     */
    public void setStandbyVersion(String bundleId, String version) {
        SharedPreferenceUtil.saveString(mContext, bundleId + "_standby", version);

        logI(bundleId, "设置备用版本:" + version);
    }

    public void markThisVersionUnstable(String bundleId, String bundleV) {
        // Keyed by bundleId and version joined with no separator. Versions never marked read as
        // stable, because the default is true.
        SharedPreferenceUtil.saveBoolean(mContext, bundleId + bundleV, false);

        logI(bundleId, "标记不稳定版本:  bundle version:" + bundleV);
    }

    public boolean isThisVersionStable(String bundleId, String bundleV) {
        return SharedPreferenceUtil.getBoolean(mContext, bundleId + bundleV, true);
    }

    /**
     * 删除无用的旧版本
     */
    public void deleteUselessVersions(String bundleId) {
        File file = new File(getJsBundleDir(bundleId));
        if (file.exists()) {
            // 1、获取jsbunlde/bundleId下的所有版本
            File[] files = file.listFiles();

            if (files != null) {
                // 2、删除非此次版本
                String latestVersion = getLocalBundleLatestVersion(bundleId);
                String standbyVersion = getStandbyVersion(bundleId);

                for (File f : files) {
                    if (!f.getName().equals(latestVersion) && !f.getName().equals(standbyVersion)) {
                        logI(bundleId, "删除无用版本: " + f.getName());
                        FileUtils.deleteFile(f.getPath());
                    }
                }
            }
        }
    }

    public void clearJsbundles(Context context) {

        logI("", "清空 Jsbundle~");

        // Clearing the saved app version makes the next init copy the bundled assets again.
        SharedPreferenceUtil.saveString(context, APP_VERSION, "");

        File file = new File(jsBundleDir);
        if (file.exists()) {
            // 1、获取jsbunlde/bundleId下的所有版本
            File[] files = file.listFiles();

            if (files != null) {
                for (File f : files) {
                    // Each child folder name is treated as a bundleId and its latest version is
                    // reset. Standby versions are left as they are.
                    saveLatestVersion(f.getName(), "");

                    FileUtils.deleteFile(f.getPath());
                }
            }
        }
    }

    /**
     * A null callback means preload: the server check and download still run, but nothing is
     * delivered.
     */
    public void load(String bundleId, BundleInfoCallback callback) {
        load(bundleId, null, callback);
    }

    public void load(String bundleId, String defaultURL, BundleInfoCallback callback) {

        if (callback == null) {
            logI(bundleId, "预加载...");
        }

        String localV = getLocalBundleLatestVersion(bundleId);

        if (callback != null) {

            // One callback per bundleId; a later load for the same id replaces the earlier one.
            callbacks.put(bundleId, callback);

            if (TextUtils.isEmpty(defaultURL)) {
                defaultURL = getBundleUrl(bundleId, localV);
            }

            // The local version is delivered right away, before the server check. A newer version
            // arrives later through onGetBundleUrl.
            callback.bundleInfo(bundleId, localV, defaultURL);

            logI(bundleId, "加载本地版本:" + localV + " bundle url:" + defaultURL);
        }

        // 问问DataControl有没有新版本
        ApiFactory.getWeexApi()
                .checkWeexBundleVersion(bundleId, localV, appId, appV)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {

                    // Only code "1" with non-null data counts as a server answer worth handling.
                    if (result != null && result.code.equals("1") && result.data != null) {
                        // DataControl 返回正常

                        // 发现新版本，下载到本地，并通知界面
                        handleResult(result.data, localV);
                    } else {
                        logI(bundleId, "未发现新版本~");
                    }
                }, throwable -> {
                    logE(bundleId, "接口返回失败... 错误信息: " + throwable.getMessage());
                });
    }

    private void handleResult(WeexBundle weexBundle, String localV) {

        String bundleId = weexBundle.getBundleId();

        // Canonical paths resolve "..", separators and links, so a bundleId or version from the
        // server cannot place files outside the jsbundle tree.
        if (!isDirectChild(jsBundleDir, getJsBundleDir(bundleId))
                || !isDirectChild(getJsBundleDir(bundleId), getJsBundleVersionDir(bundleId, weexBundle.getBundleV()))) {
            logE(bundleId, "无效的 bundle 目录, 版本: " + weexBundle.getBundleV());
            return;
        }

        if (!Utils.isNewVersion(localV, weexBundle.getBundleV())) {
            logI(bundleId, "本地已是新版本 " + localV);
            return;
        }

        logI(bundleId, "发现新版本，版本为:" + weexBundle.getBundleV());

        // The current version becomes the fallback only if it was never marked unstable, so the
        // standby stays the last known-good version.
        if (isThisVersionStable(bundleId, localV)) {
            setStandbyVersion(bundleId, localV);
        }

        // Old folders are pruned before the download, keeping only the latest and standby
        // versions.
        deleteUselessVersions(bundleId);

        logI(bundleId, "开始下载...");

        JsBundleDownloadService.getInstance().startDownload(
                weexBundle.getBundleUrl(),
                bundleId,
                weexBundle.getBundleV(),
                weexBundle.getLoadType(),
                getJsBundleVersionDir(
                        bundleId, weexBundle.getBundleV())
        );
    }

    @Subscribe
    public void onGetBundleUrl(BundleUrlEvent event) {

        logI(event.bundleId, "收到下载完成通知...");

        String localV = event.bundleV;
        File bundleFile = new File(getBundleFilePath(event.bundleId, localV));
        // The presence of the expected file is the only success signal. It becomes the latest
        // version even if no page is waiting.
        if (bundleFile.exists()) {
            // 下载成功
            saveLatestVersion(event.bundleId, localV);

            BundleInfoCallback bundleInfoCallback = callbacks.get(event.bundleId);
            if (bundleInfoCallback != null) {

                // 策略1：下次加载最新版本
                // 策略2：本次加载最新版本
                if (event.loadType == 2) {
                    logI(event.bundleId, "加载策略为2,本次加载...");

                    String bundleURL = getBundleUrl(event.bundleId, localV);

                    logI(event.bundleId, "回调加载...  版本号: " + localV + ": bundle url: " + bundleURL);

                    bundleInfoCallback.bundleInfo(event.bundleId, localV, bundleURL);
                } else {
                    logI(event.bundleId, "加载策略为1,下次加载...");
                }
            } else {
                // There is no callback for preloads or after removeCallback, so the version is
                // only recorded.
                logI(event.bundleId, "预加载完成~  版本号: " + localV);
            }
        } else {
            logE(event.bundleId, "未找到下载文件...");
        }
    }

    public void removeCallback(String bundleId) {
        // After removal, finished downloads are still saved but no longer delivered to a page.
        callbacks.remove(bundleId);
    }

    /**
     * True only if child's parent is exactly parent after canonicalisation. Any IOException counts
     * as not a child.
     */
    private boolean isDirectChild(String parent, String child) {
        try {
            File parentFile = new File(parent).getCanonicalFile();
            File childFile = new File(child).getCanonicalFile();
            return parentFile.equals(childFile.getParentFile());
        } catch (IOException e) {
            return false;
        }
    }

    public String getJsBundleDir(String bundleId) {
        // Ends with a separator. The canonical form drops it, so isDirectChild still compares
        // equal paths.
        return jsBundleDir + File.separator + bundleId + File.separator;
    }

    public String getJsBundleVersionDir(String bundleId, String version) {
        return jsBundleDir + File.separator + bundleId + File.separator + version + File.separator;
    }

    /**
     * For example, bundleId "home" and version "1.2.0" give
     * <filesDir>/jsbundle/home/1.2.0/home.js.
     */
    public String getBundleFilePath(String bundleId, String version) {
        return getJsBundleVersionDir(bundleId, version) + bundleId + JS_SUFFIX;
    }

    public String getBundleUrl(String bundleId, String version) {
        return FILE_SCHEME + getBundleFilePath(bundleId, version);
    }

    private void logI(String bundleId, String str) {
        // Logging happens only when isDebug is true.
        if (isDebug) {
            Log.i(TAG, bundleId + ": " + str);
        }
    }

    private void logE(String bundleId, String str) {
        if (isDebug) {
            Log.e(TAG, bundleId + ": " + str);
        }
    }

    public interface BundleInfoCallback {
        void bundleInfo(String bundleId, String bundleV, String bundleUrl);
    }
}
