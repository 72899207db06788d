/*
 * Saves and reads small app settings and flags in Android SharedPreferences. By default every call
 * uses a private file named after the app's package; overloads taking sharedPreferenceName use
 * that file instead and fall back to the package-named file when the name is null or empty. The
 * constant strings are the keys actually stored, so changing a literal leaves earlier saved values
 * unreachable, while renaming a constant does not. Each save or remove changes one key and calls
 * commit, so the write finishes on the calling thread before the method returns.
 */
package com.nortevio.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class SharedPreferenceUtil {
    public static final String ZHOUBAO_DAY = "zhoubao_day";
    public static final String LATEST_COMPLETED_UNCOMMENTED = "latest_completed_uncommented";
    public static final String FOLIES_DIALOG = "folies_dialog";
    public static final String KEY_SHOWCHAT = "key_isShowChat";
    public static final String KEY_PUSH_SAVE_DATE = "key_pushSaveDate";
    public static final String KEY_PUSH_SAVE_DATE_COUNT = "key_pushSaveDateCount";
    public static final String KEY_PUSH_CANCEL = "key_pushCancel";
    public static final String KEY_OPTIONAL_ACTION = "key_optional_action";
    public static final String KEY_SAVEDEBUG = "key_saveDebug";
    public static final String KEY_INDEX_SETTING = "key_index_setting";
    public static final String KEY_NEW_GLOBALSETTING = "key_new_globalSetting";
    public static final String KEY_MESSAGEPROXY_VERSION = "key_messageproxy_version";
    public static final String KEY_HOMEWORK_CLOSE_DATE = "key_homeworkCloseDate";
    public static final String KEY_HOWE_STOCKSCHOOLSTATUS_PUSHED = "key_homeStockSchoolStatus_pushed";
    public static final String KEY_SAVE_OPEN_ACCOUNT_DEBUG = "key_save_open_account_debug";
    public static final String KEY_SAVED_ABRESULT = "key_saved_abResult";
    public static final String KEY_SAVED_QUOTE_EBUG = "key_saved_quote_ebug";
    public static final String KEY_SAVED_HOMEPAGE_AB = "key_saved_homePage_abResult";
    public static final String KEY_SHOWN_GOTRADE_DIALOG_WH = "gotrade_dialog_wh";
    public static final String KEY_SHOWN_GOTRADE_DIALOG_CY = "gotrade_dialog_cy";
    public static final String KEY_SHOWN_GOTRADE_DIALOG_SJ = "gotrade_dialog_sj";
    public static final String KEY_SHOWN_GOTRADE_DIALOG_JT = "gotrade_dialog_jt";
    public static final String KEY_SHOWN_GOTRADE_DIALOG_YX = "gotrade_dialog_yx";
    public static final String KEY_SHOWN_GOTRADE_DIALOG_USER_WH = "gotrade_dialog_user_wh";
    public static final String KEY_SHOWN_GOTRADE_DIALOG_USER_CY = "gotrade_dialog_user_cy";
    public static final String KEY_SHOWN_GOTRADE_DIALOG_USER_SJ = "gotrade_dialog_user_sj";
    public static final String KEY_SHOWN_GOTRADE_DIALOG_USER_JT = "gotrade_dialog_user_jt";
    public static final String KEY_SHOWN_GOTRADE_DIALOG_USER_YX = "gotrade_dialog_user_yx";
    public static final String KEY_QUOTE_LIST_SHOW_GUIDE = "key_quote_list_show_guide";
    public static final String KEY_QUOTE_DETAIL_AVG_SHOW_GUIDE = "key_quote_detail_avg_show_guide";
    public static final String KEY_QUOTE_DETAIL_DK_SHOW_GUIDE = "key_quote_detail_dk_show_guide";
    /**
     * The stored key is the literal, which can differ from the constant's name; for example
     * KEY_SPLASH_ADS is stored under key_spalsh_ads, so lookups must go through the constant.
     */
    public static final String KEY_SPLASH_ADS = "key_spalsh_ads";
    public static final String KEY_MAIN_GUIDE = "main_guide";
    public static final String KEY_OPTIONAL_TAG_GUIDE = "key_optional_tag_guide";
    public static final String CountDownTimer = "count_down_timer";
    public static final String PRIVACY = "privacy";
    public static final String PRIVACY_LOGIN_CHECKED = "privacy_login_checked";
    public static final String PRIVACY_VERSION = "privacy_version";
    public static final String PRIVACY_NET_VERSION = "privacy_net_version";
    public static final String KEY_NEWS_HISTORY = "new_history";
    public static final String IS_FIRST_START = "isFirstStart";
    public static final String KEY_APP_MAINPAGE_AD_TIME = "key_app_mainPage_ad_time";
    public static final String KEY_SPLASH_AD_VERSION = "key_spalsh_ad_version";
    public static final String KEY_SPLASH_AD_INDEX = "key_spalsh_ad_index";
    public static final String KEY_IS_APP_FIRST_START_WITHAD = "key_is_app_first_startWithAd";
    public static final String KEY_FIRST_INTO_QUOTE_NAVI = "key_first_into_quote_navi";
    public static final String KEY_FIRST_LOAD = "first_load";
    public static final String KEY_SHARE_SLOGAN = "key_share_slogan";

    /**
     * The default store is a MODE_PRIVATE file named by context.getPackageName(), shared by every
     * overload that takes no file name.
     */
    public static SharedPreferences getSharedPreference(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static SharedPreferences getSharedPreference(Context context, String sharedPreferenceName) {
        // Null and empty names both fall back to the package-named file, so getString(context, "",
        // key, d) reads the same value as getString(context, key, d).
        if (TextUtils.isEmpty(sharedPreferenceName)) {
            sharedPreferenceName = context.getPackageName();
        }
        return context.getSharedPreferences(sharedPreferenceName, Context.MODE_PRIVATE);
    }

    /**
     * store bool with single key
     *
     * @param context
     * @param key
     * @param value
     */
    public static void saveBoolean(Context context, String key, boolean value) {
        SharedPreferences sharedPreferences = getSharedPreference(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        // commit writes synchronously and returns whether the write succeeded; that result is
        // discarded here.
        editor.commit();
    }

    public static void saveBoolean(Context context, String sharedPreferenceName, String key, boolean value) {
        // sharedPreferenceName selects the file; null or empty means the package-named default.
        SharedPreferences sharedPreferences = getSharedPreference(context, sharedPreferenceName);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * store long with single key
     *
     * @param context
     * @param key
     * @param value
     */
    public static void saveLong(Context context, String key, long value) {
        SharedPreferences sharedPreferences = getSharedPreference(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public static void saveLong(Context context, String sharedPreferenceName, String key, long value) {
        SharedPreferences sharedPreferences = getSharedPreference(context, sharedPreferenceName);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    /**
     * store int with single key
     *
     * @param context
     * @param key
     * @param value
     */
    public static void saveInt(Context context, String key, int value) {
        SharedPreferences sharedPreferences = getSharedPreference(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Only the default file has an int writer; values read back with getInt must have been
        // stored as int, not long.
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * store string with single key
     *
     * @param context
     * @param key
     * @param value
     */
    public static void saveString(Context context, String key, String value) {
        SharedPreferences sharedPreferences = getSharedPreference(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Passing null to putString is treated as removing the key, so a later getString returns
        // its defaultValue.
        editor.putString(key, value);
        editor.commit();
    }

    public static void saveString(Context context, String sharedPreferenceName, String key, String value) {
        SharedPreferences sharedPreferences = getSharedPreference(context, sharedPreferenceName);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static void removeKey(Context context, String key) {
        SharedPreferences sharedPreferences = getSharedPreference(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Only the package-named default file is affected.
        editor.remove(key);
        editor.commit();
    }

    public static String getString(Context context, String key, String defaultValue) {
        // defaultValue is returned when the key is absent; a key stored with another type, such as
        // one written by saveBoolean, makes getString throw ClassCastException.
        return getSharedPreference(context).getString(key, defaultValue);
    }

    public static String getString(Context context, String sharedPreferenceName, String key, String defaultValue) {
        return getSharedPreference(context, sharedPreferenceName).getString(key, defaultValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return getSharedPreference(context).getBoolean(key, defaultValue);
    }

    public static boolean getBoolean(Context context, String sharedPreferenceName, String key, boolean defaultValue) {
        return getSharedPreference(context, sharedPreferenceName).getBoolean(key, defaultValue);
    }

    public static boolean hasKey(Context context, String key) {
        // Returns true whenever the key exists, even if its value equals a getter's default, so
        // callers can tell a key that was never set from one set to the default.
        return getSharedPreference(context).contains(key);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return getSharedPreference(context).getInt(key, defaultValue);
    }

    public static float getFloat(Context context, String key, float defaultValue) {
        // Values stored with putInt or putLong are not converted; reading them here throws
        // ClassCastException.
        return getSharedPreference(context).getFloat(key, defaultValue);
    }

    public static long getLong(Context context, String key, long defaultValue) {
        // Reads only keys stored as long; a key written by saveInt throws ClassCastException here.
        return getSharedPreference(context).getLong(key, defaultValue);
    }

    public static long getLong(Context context, String sharedPreferenceName, String key, long defaultValue) {
        return getSharedPreference(context, sharedPreferenceName).getLong(key, defaultValue);
    }

    public static void clearPreference(Context context, SharedPreferences sharedPreferences) {
        // Removes every key in the given store, not only the ones named by the constants above,
        // and commits synchronously.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.commit();
    }

    public static void clearPreference(Context context, String sharedPreferencesName) {
        // A null or empty name clears the package-named default file, the same result as
        // clearPreference(context).
        clearPreference(context, getSharedPreference(context, sharedPreferencesName));
    }

    public static void clearPreference(Context context) {
        clearPreference(context, getSharedPreference(context));
    }
}
