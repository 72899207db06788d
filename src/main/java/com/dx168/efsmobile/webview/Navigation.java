/*
 * Holds one navigation command sent from a web page as JSON: an integer type that selects a
 * NavigationPlace, text fields such as title, link and url, a typed param and the raw data object.
 * fromJson reads the type first, picks the Gson type whose param class matches that place, then
 * lets Gson fill the whole object and finally attaches data as an org.json object parsed from the
 * same text. Parsing failures are printed and produce null.
 */
package com.dx168.efsmobile.webview;

import com.nortevio.data.ChangePhoneNavigate;
import com.nortevio.data.CloudChartInPlateNavigagte;
import com.nortevio.data.CloudChartStockNavigagte;
import com.nortevio.data.H5CustomBean;
import com.nortevio.data.H5LoginSource;
import com.nortevio.data.H5TaskBean;
import com.nortevio.data.JumpSimTrade;
import com.nortevio.data.LiveIndexNavigate;
import com.nortevio.data.MiniProgramNavigagte;
import com.nortevio.data.StockNavigagte;
import com.nortevio.data.TeacherViewHeight;
import com.nortevio.data.WechatJumpBean;
import com.nortevio.data.bridge.JsOpenUrl;
import com.nortevio.data.information.H5Article;
import com.nortevio.data.qh.OpenAccountConfig;
import com.nortevio.data.qh.UserInfo;
import com.dx168.efsmobile.share.ShareData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.json.JSONObject;

/**
 * T is the param class chosen in fromJson; for places without their own case the raw type is used
 * and Gson fills param with its generic maps.
 */
public class Navigation<T> {
    public static final String KEY_LIVE_ENTER = "enterLive";
    public static final String KEY_DOWNLOAD_IMG = "imageUrl";
    public static final String KEY_STATUSBAR_COLOR = "statusBarColor";
    public static final String KEY_IS_LIGHT_STATUSBAR = "isLightStatusBar";

    public String title;
    public String link;
    public String desc;
    public String imgUrl;
    /**
     * Gson builds the object through the implicit no-argument constructor, so url and track stay
     * empty strings rather than null when the JSON omits them.
     */
    public String url = "";
    public String track = "";

    /**
     * Gson fills type through the SerializedName strings of NavigationPlace, so a JSON value of
     * 455 maps to STOCK_DETAIL, and a code without a matching name gives null here.
     */
    public NavigationPlace type;
    public T param;
    public JSONObject data;

    public static Navigation fromJson(String json) {
        Navigation nav = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            // getInt throws when type is missing or not numeric, which ends in the catch and a
            // null result; an unknown number becomes None through fromValue and takes the default
            // branch.
            int type = jsonObject.getInt("type");
            NavigationPlace place = NavigationPlace.fromValue(type);
            Type navType;
            // Several places share one param class, e.g. all five share places read ShareData and
            // both login places read H5LoginSource.
            switch (place) {
                case TO_WECHAT_NEW:
                    navType = new TypeToken<Navigation<WechatJumpBean>>() {
                    }.getType();
                    break;
                case STOCK_DETAIL:
                    navType = new TypeToken<Navigation<StockNavigagte>>() {
                    }.getType();
                    break;
                case CLOUD_CHART_IN_PLATE:
                    navType = new TypeToken<Navigation<CloudChartInPlateNavigagte>>() {
                    }.getType();
                    break;
                case CLOUD_CHART_STOCK_DETAIL:
                    navType = new TypeToken<Navigation<CloudChartStockNavigagte>>() {
                    }.getType();
                    break;
                case ChangePhoneSuccess:
                    navType = new TypeToken<Navigation<ChangePhoneNavigate>>() {
                    }.getType();
                    break;
                case ADD_CUSTOM:
                case ADD_LOCAL_CUSTOM:
                    navType = new TypeToken<Navigation<H5CustomBean>>() {
                    }.getType();
                    break;
                case SHARE:
                case ShareWX:
                case ShareWXMoment:
                case ShareQQ:
                case BuildShare:
                    navType = new TypeToken<Navigation<ShareData>>() {
                    }.getType();
                    break;
                case LAUNCH_MINI_PROGRAM:
                case MINI_PROGRAM_HZYD:
                    navType = new TypeToken<Navigation<MiniProgramNavigagte>>() {
                    }.getType();
                    break;
                case Login:
                case GO_LOGIN:
                    navType = new TypeToken<Navigation<H5LoginSource>>() {
                    }.getType();
                    break;
                case TEACHER_VIEW_HEIGHT:
                    navType = new TypeToken<Navigation<TeacherViewHeight>>() {
                    }.getType();
                    break;
                case TASK_CALLBACK:
                    navType = new TypeToken<Navigation<H5TaskBean>>() {
                    }.getType();
                    break;
                case JUMP_ARTICLE:
                    navType = new TypeToken<Navigation<H5Article>>() {
                    }.getType();
                    break;
                case REGISTER_SUCCESS:
                    navType = new TypeToken<Navigation<UserInfo>>() {
                    }.getType();
                    break;
                case OPEN_URL:
                    navType = new TypeToken<Navigation<JsOpenUrl>>() {
                    }.getType();
                    break;
                case LIVE_TAB:
                    navType = new TypeToken<Navigation<LiveIndexNavigate>>() {
                    }.getType();
                    break;
                case OpenAccountWithType:
                    navType = new TypeToken<Navigation<OpenAccountConfig>>() {
                    }.getType();
                    break;
                case JUMP_SIM_TRADE:
                    navType = new TypeToken<Navigation<JumpSimTrade>>() {
                    }.getType();
                    break;
                default:
                    navType = new TypeToken<Navigation>() {
                    }.getType();
                    break;
            }
            // Gson parses the whole text again with the chosen type, so param arrives as that
            // class; for example type 455 gives a StockNavigagte param.
            nav = (Navigation) new Gson().fromJson(json, navType);
            // data is replaced by the raw data object, or null when the key is absent or not an
            // object, so callers get the original JSON rather than Gson's version of it.
            nav.data = jsonObject.optJSONObject("data");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return nav;
    }

    /**
     * Serializes the raw data object back to text, so it needs data to have been set by fromJson.
     */
    public String getDataJson() {
        return data.toString();
    }

}
