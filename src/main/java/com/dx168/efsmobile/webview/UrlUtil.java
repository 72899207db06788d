package com.dx168.efsmobile.webview;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.nortevio.data.e.ProtocolType;
import com.nortevio.data.qh.UserInfo;
import com.nortevio.tools.AppUtil;
import com.nortevio.tools.UserHelper;
import com.belromex.library.provider.PageDomain;
import com.belromex.library.provider.pageConfig.PageDomainType;
import com.dx168.efsmobile.application.DxApplication;
import com.dx168.efsmobile.utils.Server;
import com.dx168.efsmobile.utils.Util;

import java.util.Map;

/**
 * Builds the URLs the app opens in its web views and mini programs. Pages of the app's own H5
 * get the public parameters: serverId always, the login token while logged in (addTokenQueryString),
 * and the install channel's sid and reffer (newUrlWithTokenAgentEnv). A shared link has its
 * token taken out again (filterTokenFromUrl).
 */
public class UrlUtil {

    private static final String KEY_TOKEN = "token";
    private static final String KEY_SERVER_ID = "serverId";

    /**
     * Adds key=value to the query, before any fragment; an empty url stays as it is.
     */
    public static String appendQueryParameter(String url, String key, String value) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
            return url;
        }
        return Uri.parse(url).buildUpon().appendQueryParameter(key, value == null ? "" : value).build().toString();
    }

    public static String appendQueryParameters(String url, Map<String, String> params) {
        if (TextUtils.isEmpty(url) || params == null || params.isEmpty()) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        return builder.build().toString();
    }

    /**
     * Sets key=value, replacing a value the url already carries for that key.
     */
    private static String putQueryParameter(String url, String key, String value) {
        return appendQueryParameter(removeQueryParameter(url, key), key, value);
    }

    private static String removeQueryParameter(String url, String key) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        if (uri.isOpaque() || uri.getQueryParameter(key) == null) {
            return url;
        }
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String name : uri.getQueryParameterNames()) {
            if (!name.equals(key)) {
                for (String value : uri.getQueryParameters(name)) {
                    builder.appendQueryParameter(name, value);
                }
            }
        }
        return builder.build().toString();
    }

    public static String appendServerId(String url) {
        return putQueryParameter(url, KEY_SERVER_ID, String.valueOf(Server.VARIANT.serverId));
    }

    /**
     * The protocol page shows the document of the given type.
     */
    public static String appendProtocolType(String url, ProtocolType type) {
        return putQueryParameter(url, "type", String.valueOf(type.getType()));
    }

    /**
     * serverId, and the login token while logged in.
     */
    public static String addTokenQueryString(Context context, String url) {
        if (TextUtils.isEmpty(url) || isSchemeUrl(url)) {
            return url;
        }
        url = appendServerId(url);
        if (UserHelper.getInstance().isLogin()) {
            url = putQueryParameter(url, KEY_TOKEN, UserHelper.getInstance().getToken());
        }
        return url;
    }

    /**
     * A link followed inside a web view gets serverId only; it may lead to another site, so the
     * login token is not added.
     */
    public static String addParamViaJump(Context context, String url) {
        if (TextUtils.isEmpty(url) || isSchemeUrl(url)) {
            return url;
        }
        return appendServerId(url);
    }

    /**
     * The public parameters plus the install channel's sid and reffer and the app version.
     */
    public static String newUrlWithTokenAgentEnv(Context context, String url) {
        if (TextUtils.isEmpty(url) || isSchemeUrl(url)) {
            return url;
        }
        url = addTokenQueryString(context, url);
        url = putQueryParameter(url, "sid", Util.getSid(context));
        url = putQueryParameter(url, "reffer", Util.getReferer(context));
        return putQueryParameter(url, "version", AppUtil.getAppVersion(context));
    }

    public static String filterTokenFromUrl(String url) {
        return removeQueryParameter(url, KEY_TOKEN);
    }

    /**
     * A link to another app (weixin://, a custom scheme), not a web page.
     */
    public static boolean isSchemeUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String scheme = Uri.parse(url.trim()).getScheme();
        return !TextUtils.isEmpty(scheme)
                && !"http".equalsIgnoreCase(scheme)
                && !"https".equalsIgnoreCase(scheme)
                && !"file".equalsIgnoreCase(scheme);
    }

    /**
     * A web page named by the Weex side: a full http(s) address, or one without a scheme
     * ("//host/path"), which is taken as https; either gets the public parameters.
     */
    public static String buildUrlFromWeex(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        url = url.trim();
        if (url.startsWith("//")) {
            url = "https:" + url;
        }
        return newUrlWithTokenAgentEnv(context, url);
    }

    public static String buildOpenAccountNavigatorUrl() {
        return newUrlWithTokenAgentEnv(DxApplication.getApplication(), PageDomain.get(PageDomainType.OPEN_ACCOUNT));
    }

    public static String buildBindPhoneUrl(Map<String, String> params) {
        return appendServerId(appendQueryParameters(PageDomain.get(PageDomainType.BIND_PHONE), params));
    }

    /**
     * The change-phone page is given the current phone and the login token.
     */
    public static String addChangePhoneParameters(Context context, String url) {
        UserInfo userInfo = UserHelper.getInstance().getUserInfo();
        url = putQueryParameter(url, "phone", userInfo.getPhone() == null ? "" : userInfo.getPhone());
        return addTokenQueryString(context, url);
    }

    public static String buildMiniProgramPath(Context context, String path) {
        return buildMiniProgramPath(context, path, null);
    }

    /**
     * A mini-program page path with the caller's query ("a=1&b=2") and the install channel's sid
     * and reffer.
     */
    public static String buildMiniProgramPath(Context context, String path, String query) {
        StringBuilder builder = new StringBuilder(path == null ? "" : path);
        if (!TextUtils.isEmpty(query)) {
            builder.append(builder.indexOf("?") < 0 ? "?" : "&").append(query.trim());
        }
        builder.append(builder.indexOf("?") < 0 ? "?" : "&")
                .append("sid=").append(Util.getSid(context))
                .append("&reffer=").append(Util.getReferer(context));
        return builder.toString();
    }
}
