/*
 * Signs requests to the services platform host whose URL contains "/openApi/". Query parameters
 * and the top-level scalar fields of a JSON body are gathered into a sorted TreeMap. A millisecond
 * timestamp is added to the URL for GET and DELETE, or to the body when it is JSON. The map is
 * serialized with Gson, the app secret is appended, and the MD5 hex of that string is sent as the
 * "sign" header along with "serverId". The StringBuffer log only accumulates a trace of these
 * steps.
 */
package com.dx168.efsmobile.utils.httpInterceptor;

import android.net.Uri;
import android.text.TextUtils;

import com.nortevio.tools.EncryptUtil;
import com.dx168.efsmobile.application.DxApplication;
import com.dx168.efsmobile.utils.Server;
import com.dx168.efsmobile.utils.Variant;
import com.dx168.efsmobile.webview.UrlUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.LinkedTreeMap;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.belromex.library.provider.serverConfig.DXDomainConfig;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class OpenApiInterceptor implements Interceptor {
    private static final String TAG = OpenApiInterceptor.class.getSimpleName();

    private static final String PATH_FILTER = "/openApi/";

    /**
     * This field is static, so every instance matches against the host resolved by the most
     * recently constructed interceptor.
     */
    private static String targetHost;

    public OpenApiInterceptor() {
        try {
            targetHost = Uri.parse(DXDomainConfig.getServicesPlatformDomain(DxApplication.isDebug())).getHost();
        } catch (Exception e) {
            e.printStackTrace();
            targetHost = "";
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.url().toString();
        //未命中url就原样转发
        if (!url.contains(targetHost) || !url.contains(PATH_FILTER)) {
            return chain.proceed(request);
        }

        StringBuffer log = new StringBuffer();
        log.append("\n" + "  " + "\n" + "  " + "\n" + "  " + "\n");

        log.append("\n" + "======= Start =======");
        log.append("\n" + "Url: " + url);

        // 判断请求类型
        boolean isGetOrDelete = request.method().equalsIgnoreCase("GET") || request.method().equalsIgnoreCase("DELETE");
        // 判断媒体类型
        MediaType mediaType = request.body() != null ? request.body().contentType() : null;
        // A charset parameter does not matter here: "application/json; charset=utf-8" still counts
        // as JSON.
        boolean isJson = mediaType != null &&
                mediaType.type().equalsIgnoreCase("application") &&
                mediaType.subtype().equalsIgnoreCase("json");

        log.append("\n" + "Method: " + request.method());
        if (mediaType != null) {
            log.append("\n" + "MediaType: " + mediaType);
        }

        // 用于存储所有请求参数，排序，加sign签名
        TreeMap<String, String> treeMap = new TreeMap<>();

        // 获取url参数
        Uri uri = Uri.parse(url);
        for (String str : uri.getQueryParameterNames()) {
            // For a repeated query name, getQueryParameter returns only the first value, so only
            // that value is signed.
            treeMap.put(str, uri.getQueryParameter(str));
        }

        // 获取body参数
        String bodyStr = bodyToStr(request.body());
        LinkedTreeMap<String, Object> bodyMap = null;
        try {
            // bodyToStr returns "" for a missing body, so such requests sign only their query
            // parameters and the timestamp.
            if (TextUtils.isEmpty(bodyStr)) {
                bodyMap = new LinkedTreeMap<>();
            } else {
                log.append("\n" + "Body: " + bodyStr);

                Gson gson = new Gson();
                bodyMap = NBSGsonInstrumentation.fromJson(gson, bodyStr, LinkedTreeMap.class);
            }
            if (bodyMap != null) {
                for (Map.Entry<String, Object> entry : bodyMap.entrySet()) {
                    Object object = entry.getValue();
                    // Nested objects and arrays are left out of the signature but stay in the body
                    // that is sent.
                    if (object instanceof LinkedTreeMap || object instanceof List){
                        //忽略map和list，目前简单处理
                        continue;
                    } else if (object instanceof Double
                            && (Double) object < Long.MAX_VALUE
                            && (Double) object >= Long.MIN_VALUE
                            && ((Double) object).longValue() == ((Double) object).doubleValue()) {
                        object = ((Double) object).longValue();
                        bodyMap.put(entry.getKey(), object);
                    }
                    treeMap.put(entry.getKey(), String.valueOf(object));
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        // 时间戳
        Request.Builder request2 = request.newBuilder();
        // The same value goes into the outgoing request and into treeMap, which lets the receiver
        // recompute the sign.
        long timestamp = System.currentTimeMillis();

        if (isGetOrDelete) {
            String newUrl = UrlUtil.appendQueryParameter(url, "timestamp", String.valueOf(timestamp));
            request2.url(newUrl);
            treeMap.put("timestamp", String.valueOf(timestamp));

            log.append("\n" + "New Url: " + newUrl);
        } else if (isJson) {
            // With no parsed map, the original body is sent unchanged and the timestamp is neither
            // added nor signed.
            if (bodyMap != null) {
                bodyMap.put("timestamp", timestamp);
                Gson gson = new Gson();
                String newBodyStr = NBSGsonInstrumentation.toJson(gson, bodyMap);
                // The body is rebuilt from the map, so Long-converted numbers and the new
                // timestamp field are what the server receives.
                RequestBody newBody = RequestBody.create(MediaType.parse("application/json"), newBodyStr);
                request2.method(request.method(), newBody);
                treeMap.put("timestamp", String.valueOf(timestamp));

                log.append("\n" + "New Body: " + newBodyStr);
            }
        }

        // 加sign签名
        StringBuilder sb = new StringBuilder();
        Gson gson = new Gson();
        // All values are strings, so the input looks like {"a":"1","timestamp":"123"} followed
        // directly by the secret, with no separator.
        sb.append(NBSGsonInstrumentation.toJson(gson, treeMap)).append(Variant.get().getAppSecret());
        log.append("\n" + "Sign Origin: " + sb.toString());

        String sign = EncryptUtil.md5Hex(sb.toString());
        log.append("\n" + "Sign Result: " + sign);

        request2.addHeader("serverId", String.valueOf(Server.VARIANT.serverId));
        request2.addHeader("sign", sign);

        Request signedRequest = request2.build();

        log.append("\n" + "=======  End  =======\n" + "  " + "\n" + "  " + "\n");

        return chain.proceed(signedRequest);
    }

    /**
     * Copies the whole body into an in-memory buffer and decodes it as UTF-8. A null body yields
     * "".
     */
    public static String bodyToStr(RequestBody requestBody) throws IOException {
        if (requestBody == null) {
            return "";
        }

        Buffer buffer = new Buffer();
        requestBody.writeTo(buffer);
        return buffer.readUtf8();
    }
}
