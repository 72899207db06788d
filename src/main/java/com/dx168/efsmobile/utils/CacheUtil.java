/*
 * Caches objects and lists as Gson JSON strings under caller keys in one SharedPreferences file,
 * written and read through SharedPreferenceUtil. Single objects are parsed straight into their
 * class. Lists are read as generic objects and converted one element at a time. getDatasAsync runs
 * the list read on an io thread and delivers the result on the main thread.
 */
package com.dx168.efsmobile.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nortevio.tools.SharedPreferenceUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CacheUtil {

    public static final String TAG = CacheUtil.class.getSimpleName();
    /**
     * All keys share this one file, so writing an existing key replaces the old value.
     */
    private static final String SP_CACHE_HOME_DATA = "sp_cache_home_data";

    /**
     * 保存实体类数据
     * @param key 数据存储key
     * @param t   需要保存的实体类对象
     * @param <T>
     * @return    是否保存成功
     */
    public static <T> boolean saveData(Context context, String key, T t) {
        // A null context writes nothing and returns false. An exception while serializing is
        // printed and also returns false.
        if (context == null) return false;
        try {
            Gson gson = new Gson();
            SharedPreferenceUtil.saveString(context, SP_CACHE_HOME_DATA, key, NBSGsonInstrumentation.toJson(gson, t));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取存储的数据
     * @param key 存储的key
     * @param t   返回的实体类
     * @param <T>
     * @return    返回实体类
     */
    public static <T> T getData(Context context, String key, Class<T> t) {
        // A missing or empty string returns null. Unlike getDatas, a parse error here is not
        // caught and reaches the caller.
        if (context == null) return null;
        String string = SharedPreferenceUtil
                .getSharedPreference(context, SP_CACHE_HOME_DATA)
                .getString(key, "");
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        Gson gson = new Gson();
        return NBSGsonInstrumentation.fromJson(gson, string, t);
    }

    /**
     * 将集合保存至本地
     * @param context
     * @param key
     * @param list
     * @param <T>
     */
    public static <T> void saveDatas(Context context, String key, List<T> list) {
        if (context == null) return;
        try {
            // The start time is only used to log how long the write took.
            long start = System.currentTimeMillis();
            Gson gson = new Gson();
            SharedPreferenceUtil.saveString(context, SP_CACHE_HOME_DATA, key, NBSGsonInstrumentation.toJson(gson, list));
            if (list == null || list.isEmpty()) {
                Log.d(TAG, "saveDatas: Size = " + (list == null ? 0 : list.size()) + ", TimeCost = " + (System.currentTimeMillis() - start));
            } else {
                // The logged class name comes from the first element only.
                Log.d(TAG, "saveDatas - " + list.get(0).getClass().getSimpleName() + ": Size = " + list.size() + ", TimeCost = " + (System.currentTimeMillis() - start));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 从本地获取集合
     * @param context
     * @param key
     * @param <T>
     * @return
     */
    public static <T> List<T> getDatas(Context context, String key, Class<T> clazz) {
        if (context == null) return null;
        try {
            long start = System.currentTimeMillis();
            String string = SharedPreferenceUtil
                    .getSharedPreference(context, SP_CACHE_HOME_DATA)
                    .getString(key, "");
            if (TextUtils.isEmpty(string)) {
                return null;
            }
            Gson gson = new Gson();
            // The element type is erased at runtime, so the list is first read as List<Object>,
            // which Gson fills with maps and doubles. Each element is then re-serialized and
            // parsed into clazz.
            Type type = new TypeToken<List<Object>>(){}.getType();
            List<Object> list = NBSGsonInstrumentation.fromJson(gson, string, type);
            // An empty JSON array also returns null, so callers see null for both a missing and an
            // empty list.
            if (list == null || list.isEmpty()) return null;

            List<T> datas = new ArrayList<>();
            for (Object o: list) {
                Gson gson2 = new Gson();
                // Each element is written back to JSON and parsed into clazz, so it becomes a real
                // instance of clazz.
                datas.add(NBSGsonInstrumentation.fromJson(gson2, NBSGsonInstrumentation.toJson(gson2, o), clazz));
            }
            Log.d(TAG, "getDatas - " + clazz.getSimpleName() + ": Size = " + datas.size() + ", TimeCost = " + (System.currentTimeMillis() - start));
            return datas;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while reading or converting returns null rather than a partial list.
            return null;
        }
    }

    /**
     * 以异步的方式读取数据
     * @param context
     * @param key
     * @param onDatasReady
     */
    public static <T> Subscription getDatasAsync(Context context, String key, Class<T> clazz, Action1<List<T>> onDatasReady) {
        // A null context returns a null Subscription, so callers must check before unsubscribing.
        if (context == null) return null;
        // The empty string only starts the chain, and map ignores it. Since getDatas returns null
        // when there is no data, onDatasReady can receive null.
        return Observable.just("")
                .subscribeOn(Schedulers.io())
                .map(s -> getDatas(context, key, clazz))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onDatasReady, throwable -> {
                    Log.e(TAG, "getDatasAsync: " + throwable.getMessage());
                });
    }
}
