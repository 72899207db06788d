/*
 * Static helpers that read and write chart settings in two private SharedPreferences files: a
 * general file for longs, booleans, strings and joined string arrays, and a separate file that
 * holds index settings as Gson JSON. String arrays are stored as one string with a separator after
 * each element and split again on read. updateTradingDay compares a stored trading day with the
 * new one and clears the quote and extra provider and data-center caches when it changes. Array
 * and index-setting writes use apply, which persists asynchronously; the single-value setters use
 * commit, which writes before returning.
 */
package com.nortevio.chart.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.chart.dataCenter.ExtraDataCenterFactory;
import com.nortevio.chart.dataCenter.QuoteDataCenterFactory;
import com.nortevio.chart.dataProvider.ExtraDataProviderFactory;
import com.nortevio.chart.dataProvider.QuoteDataProviderFactory;
import com.nortevio.chart.index.IndexSetting;
import com.nortevio.chart.model.LineType;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

import java.lang.reflect.Type;

public class PreferencesUtil {
    /**
     * Written after every array element; an element that itself contains this text splits into
     * extra elements when read back.
     */
    private static final String SEPARATOR = "##";
    private static final String NAME_OF_PREFERENCE = "chart_module";
    /**
     * getKey joins this prefix, the tab and the line type value with no separator between them.
     */
    private static final String KEY_TAB_LAST_FETCH_TIME="last_fetch_time_tab_";
    public static final String KEY_MAIN_KLINE_INDEX_LIST = "main_kline_index_list";
    public static final String KEY_SUB_KLINE_INDEX_LIST = "sub_kline_index_list";
    public static final String KEY_CLOSE_KLINE_INDEX_LIST = "close_kline_index_list";
    public static final String KEY_SUB_AVG_INDEX_LIST = "sub_avg_index_list";
    public static final String KEY_TRADING_DAY = "key_trading_day";
    public static final String KEY_MAIN_KLINE_INDEX_DEFVALUE = "main_kline_index_defvalue";
    public static final String KEY_SUB_KLINE1_INDEX_DEFVALUE = "sub_kline1_index_defvalue";
    public static final String KEY_SUB_KLINE2_INDEX_DEFVALUE = "sub_kline2_index_defvalue";
    public static final String KEY_SHOW_DRAG_GUIDE = "show_drag_guide";
    private static final String INDEX_SETTING_PREFERENCE = "index_setting";
    /**
     * Appended to every template key in both index-setting methods, so both must add the same
     * suffix for a save to be found by a get.
     */
    private final static String INDEX_SP_VERSION = "V2";



    /**
     * Example: {"MA","BOLL"} is stored as "MA##BOLL##"; String.split drops the trailing empty
     * piece, so getStringArray returns {"MA","BOLL"}. A null or empty array stores "", which reads
     * back as null rather than an empty array.
     */
    public static void saveStringArray(Context context, String cacheKey, String[] templates) {
        StringBuilder sb = new StringBuilder();
        if (!ArrayUtils.isEmpty(templates)) {
            for (String template:templates){
                sb.append(template).append(SEPARATOR);
            }
        }
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(cacheKey,sb.toString());
        editor.apply();
    }

    /**
     * Returns true only when the day differs from the stored one, after storing it. Example:
     * stored 5 and tradingDay 6 clears all four caches, saves 6 and returns true; a second call
     * with 6 returns false.
     */
    public static boolean updateTradingDay(Context context, long tradingDay){
        long localTradingDay = getLong(context, KEY_TRADING_DAY, 0);
        if (localTradingDay != tradingDay){
            // A stored value of 0 is the default for a missing key, so the first save of a trading
            // day does not clear any cache.
            if (localTradingDay > 0) {
                //当不是第一次插入,说明换了交易日,需要清空缓存数据
                QuoteDataProviderFactory.clearCache();
                ExtraDataProviderFactory.clearCache();
                QuoteDataCenterFactory.clearCache();
                ExtraDataCenterFactory.clearCache();
            }
            // saveLong uses commit, so the new day is written before this method returns true.
            saveLong(context,KEY_TRADING_DAY,tradingDay);
            return true;
        }
        return false;
    }

    public static long getLong(Context context,String key,long defaultValue){
        SharedPreferences preferences = getSharedPreferences(context);
        return preferences.getLong(key,defaultValue);
    }

    public static void saveLong(Context context, String key, long value){
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putLong(key,value);
        // commit writes synchronously, unlike the apply used by saveStringArray.
        editor.commit();
    }

    public static String[] getStringArray(Context context,String cacheKey) {
        SharedPreferences preferences = getSharedPreferences(context);
        String temp = preferences.getString(cacheKey, "");
        // A missing key or a stored empty string both give null.
        if (TextUtils.isEmpty(temp)){
            return null;
        } else {
            // split takes a regular expression; "##" has no special characters, so it matches
            // literally.
            return temp.split(SEPARATOR);
        }
    }


    public static void saveString(Context context,String key,String value){
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(key,value);
        editor.commit();
    }

    public static String getString(Context context, String key){
        SharedPreferences preferences = getSharedPreferences(context);
        // A missing key gives "" rather than null.
        return preferences.getString(key,"");
    }


    public static void saveBoolean(Context context,String key,boolean value){
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean(key,value);
        editor.commit();
    }

    public static boolean getBoolean(Context context,String key,boolean defaultValue){
        SharedPreferences preferences = getSharedPreferences(context);
        return preferences.getBoolean(key,defaultValue);
    }

    private static String getKey(String tab,LineType lineType){
        return KEY_TAB_LAST_FETCH_TIME + tab +lineType.value;
    }

    /**
     * Every general getter and setter above uses this same file, so their keys share one
     * namespace.
     */
    private static SharedPreferences getSharedPreferences(Context context){
        return context.getSharedPreferences(NAME_OF_PREFERENCE,Context.MODE_PRIVATE);
    }

    private static SharedPreferences getIndexSettingPreferences(Context context){
        return context.getSharedPreferences(INDEX_SETTING_PREFERENCE,Context.MODE_PRIVATE);
    }

    /**
     * 保存指标制定信息
     */
    public static void saveKlineIndexSetting(Context context,String templateKey, IndexSetting[] indexSettings){
        SharedPreferences.Editor editor = getIndexSettingPreferences(context).edit();
        // The suffixed key is used only in the index-setting file, never in the general one.
        templateKey+=INDEX_SP_VERSION;
        String json = NBSGsonInstrumentation.toJson(new Gson(), indexSettings);
        editor.putString(templateKey, json).apply();
    }

    /**
     * 获取指标配置信息
     */
    public static IndexSetting[] getKlineIndexSetting(Context context,String templateKey){
        SharedPreferences preferences = getIndexSettingPreferences(context);
        templateKey+=INDEX_SP_VERSION;
        // null here means nothing was saved under the suffixed key, and the caller receives null.
        String json = preferences.getString(templateKey, null);
        if (json == null){
            return null;
        }else{
            Gson gson = new Gson();
            // The TypeToken gives Gson the IndexSetting array type, so it builds the right element
            // type from the JSON.
            Type listType = new TypeToken<IndexSetting[]>(){}.getType();
            return (IndexSetting[]) NBSGsonInstrumentation.fromJson(gson, json, listType);
        }
    }

}
