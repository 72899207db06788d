/*
 * Keeps page-level configuration JSON from the server in a private SharedPreferences file named
 * "AppConfig", keyed by page key. It also holds parsed copies in memory. update requests the
 * config on an io thread and, on the main thread, writes the string or deletes it. It then drops
 * the parsed copy, so the next get parses again. get reads the memory map first, then the stored
 * string.
 */
package com.dx168.efsmobile.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.nortevio.data.ChannelConfigBean;
import com.dx168.efsmobile.application.DxApplication;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.belromex.library.provider.ApiFactory;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AppConfigHelper {

    public static final String KEY_CHANNEL_CONFIG = "channelConfig";//频道配置

    private Context appContext;
    /**
     * Parsed config objects by key. An entry is removed whenever its stored string is rewritten or
     * deleted by update.
     */
    private ArrayMap<String, Object> configMap;
    private SharedPreferences sharedPreferences;
    /**
     * One editor is shared by every write. commit writes synchronously.
     */
    private SharedPreferences.Editor editor;

    private AppConfigHelper() {
        appContext = DxApplication.getApplication();
        configMap = new ArrayMap<>();
        sharedPreferences = appContext.getSharedPreferences("AppConfig", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    private static class InstanceHolder {
        /**
         * The holder class creates the singleton on the first getInstance call. The JVM's class
         * initialisation makes that creation happen only once.
         */
        private static AppConfigHelper INSTANCE = new AppConfigHelper();
    }

    public static AppConfigHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public Subscription update(String pageKey) {
        // Fills in a fixed scene and version, and the channel from Util.
        return update(pageKey, 107, "3.7.3", Util.getUmengChannel(appContext));
    }

    public Subscription update(String pageKey, int scene, String version, String umengChannel) {
        // Failures are retried as RetryWithDelay(5, 2000) decides. After that the error handler is
        // empty, so a failed update leaves the stored config unchanged.
        return ApiFactory.getSEOInfoApi().getAppConfig(scene, version, pageKey, umengChannel)
                .retryWhen(new RetryWithDelay(5, 2000))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.data != null) {
                        // The result is stored only if all four echoed fields match the request.
                        // The scene is compared as text, so 107 must come back as "107".
                        if (TextUtils.equals(String.valueOf(scene), result.data.appId)
                                && TextUtils.equals(version, result.data.appVersion)
                                && TextUtils.equals(pageKey, result.data.pageKey)
                                && TextUtils.equals(umengChannel, result.data.channelId)) {
                            putString(pageKey, result.data.configString);
                            configMap.remove(pageKey);
                        }
                    } else {
                        // -2: no config for this page, drop the cached one
                        if (result.code == -2) {
                            removeKey(pageKey);
                            configMap.remove(pageKey);
                        }
                    }
                }, e -> {});
    }

    /**
     * 获得需要隐藏的页面模块的名称列表
     */
    public List<String> getHideFunctions() {
        ChannelConfigBean configBean = get(KEY_CHANNEL_CONFIG, ChannelConfigBean.class);
        if (configBean != null && configBean.hideFunctions != null) {
            // This returns the list held by the cached bean itself, so changing it changes what
            // later calls return.
            return configBean.hideFunctions;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * 获得配置json数据，返回具体配置
     *
     * @param key 配置字段
     */
    public <T> T get(String key, Class<T> tClass) {
        Object t = null;
        try {
            t = configMap.get(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On a memory miss the stored string is read. A missing or empty string returns null and
        // caches nothing, so each such call reads preferences again.
        if (t == null) {
            String string = getString(key, "");
            if (TextUtils.isEmpty(string)) {
                return null;
            }
            try {
                Gson gson = new Gson();
                // If parsing fails, the error is printed, t stays null, and nothing is cached.
                t = NBSGsonInstrumentation.fromJson(gson, string, tClass);
                configMap.put(key, t);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // This is an unchecked cast, so a key must always be read with the same class. Otherwise
        // the cached object fails at the caller with a ClassCastException.
        return (T) t;
    }

    public String getString(String key, String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }

    private void putString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    private void removeKey(String key) {
        editor.remove(key);
        editor.commit();
    }
}
