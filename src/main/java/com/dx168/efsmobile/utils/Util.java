package com.dx168.efsmobile.utils;

import android.app.Activity;
import android.arch.lifecycle.ViewModel;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.nortevio.base.mvvm.ViewModelCreator;
import com.nortevio.chart.index.ParamConfig;
import com.nortevio.data.DxActivity;
import com.nortevio.data.GlobalSetting;
import com.nortevio.data.IndexParamSetting;
import com.nortevio.data.future.TradeCompany;
import com.nortevio.tools.AppUtil;
import com.nortevio.tools.SharedPreferenceUtil;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.config.LocalConfigHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * App-wide statics: the install channel (sid, reffer, channel id), the global setting read from
 * globalSetting.json in the files folder (cached until cleared), the index setting, and small
 * helpers.
 */
public class Util {

    private static final String KEY_APP_VERSION = "key_app_version";

    private static GlobalSetting globalSetting;

    public static String getSid(Context context) {
        return String.valueOf(Channel.getInstance(context).getSid());
    }

    public static String getReferer(Context context) {
        return String.valueOf(Channel.getInstance(context).getReffer());
    }

    public static String getUmengChannel(Context context) {
        return Channel.getInstance(context).getChannelId();
    }

    /**
     * True when the version saved by {@link #setAppVersion} is not the running one, which also
     * holds on the first start.
     */
    public static boolean compareIsNewVersion(Context context) {
        String saved = SharedPreferenceUtil.getString(context, KEY_APP_VERSION, "");
        return !TextUtils.equals(saved, AppUtil.getAppVersion(context));
    }

    public static void setAppVersion(Context context, String version) {
        SharedPreferenceUtil.saveString(context, KEY_APP_VERSION, version);
    }

    /**
     * Drops the cached global setting, so the next read takes the file as it is now.
     */
    public static synchronized void clearGlobalSetting() {
        globalSetting = null;
    }

    /**
     * The global setting from globalSetting.json; while the file is missing or unreadable, the
     * defaults of {@link GlobalSetting}, which are not cached.
     */
    private static synchronized GlobalSetting getGlobalSetting(Context context) {
        if (globalSetting == null) {
            globalSetting = LocalConfigHelper.getLocalConfigInfo(context.getApplicationContext(),
                    new TypeToken<GlobalSetting>() { }, LocalConfigHelper.FILE_GLOBAL_SETTING);
            if (globalSetting == null) {
                return new GlobalSetting();
            }
        }
        return globalSetting;
    }

    public static int getSplashCountdown(Context context) {
        return getGlobalSetting(context).efs_countdown;
    }

    public static int getSplashJumpTextType(Context context) {
        return getGlobalSetting(context).efs_splashJump_type;
    }

    public static int getSplashJumpTextSize(Context context) {
        return getGlobalSetting(context).efs_splashJump_textSize;
    }

    public static String getEmail(Context context) {
        return getStringNotEmpty(getGlobalSetting(context).efs_eMail, "");
    }

    public static String getAssistantPhone(Context context) {
        return getStringNotEmpty(getGlobalSetting(context).efs_assistant_phone, "");
    }

    public static boolean getImSwitch(Context context) {
        return getGlobalSetting(context).efs_im_switch;
    }

    /**
     * Comma-separated industry codes, "" when none are configured.
     */
    public static String getIndustryClassification(Context context) {
        return getStringNotEmpty(getGlobalSetting(context).industry_classification, "");
    }

    /**
     * The trade companies the app offers, in configured order; empty when none are configured.
     */
    public static List<TradeCompany> getOpenAccountConfigs(Context context) {
        List<TradeCompany> companies = new ArrayList<>();
        GlobalSetting setting = getGlobalSetting(context);
        if (setting.efs_open_list != null) {
            companies.addAll(setting.efs_open_list);
        }
        return companies;
    }

    /**
     * Reads indexSetting.json (or its backup) and hands its TJX parameters to the chart's
     * {@link ParamConfig}.
     */
    public static void updateIndexSetting() {
        Context context = com.dx168.efsmobile.application.DxApplication.getApplication();
        IndexParamSetting setting = LocalConfigHelper.getLocalConfigInfo(context,
                new TypeToken<IndexParamSetting>() { }, LocalConfigHelper.FILE_INDEX_CONFIG_JSON);
        if (setting != null && setting.tjx != null) {
            ParamConfig.getInstance().saveTjxParamConfig(setting.tjx);
        }
    }

    /**
     * The activities last loaded for the home banner, empty before any load.
     */
    public static List<DxActivity> getPublishedActivities(Context context) {
        String json = SharedPreferenceUtil.getString(context, PreferenceKey.KEY_CACHE_PUBLISHED_ACTIVITIES, "");
        List<DxActivity> activities = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                activities = new Gson().fromJson(json, new TypeToken<List<DxActivity>>() { }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return activities == null ? new ArrayList<>() : activities;
    }

    /**
     * The privacy notice text; it names the privacy guide and the user agreement in the order the
     * privacy dialog links them (privacy twice, agreement, privacy twice).
     */
    public static String getPrivacyContent(Activity activity) {
        String privacy = activity.getString(R.string.page_privacy);
        String protocol = activity.getString(R.string.page_protocol);
        return "欢迎使用" + AppUtil.getAppName(activity) + "！我们非常重视您的个人信息和隐私保护。"
                + "在使用我们的服务前，请您仔细阅读" + privacy + "。"
                + "我们将按照" + privacy + "收集、使用和保护您的信息，为您提供行情、资讯和交易服务。\n"
                + "您可阅读完整的" + protocol + "和" + privacy + "了解详细内容。"
                + "如您同意" + privacy + "，请点击“同意”开始使用我们的服务。";
    }

    public static String getStringNotEmpty(String value, String defaultValue) {
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }

    public static <T extends ViewModel> T createViewModel(FragmentActivity activity, Class<T> clazz) {
        return ViewModelCreator.create(activity, clazz);
    }
}
