/*
 * Gives weex pages HTTP access in two forms. fetch and fetchParams take a URL, method and
 * parameters from JS and build an okhttp Request, using a query string for get and a form or JSON
 * body for post. They add headers, run the call asynchronously on a client made from the shared
 * static builder, and hand the JS callback either the parsed JSON object or an error object with
 * errorCode and errorMsg. fetchNative and fetchHome instead map an API name onto an ApiEnum and
 * delegate to the ApiProvider found through ARouter, or to ApiFactory service calls, then forward
 * the results. The provider route is looked up again on each use.
 */
package com.obnoria.weex.module;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import java.util.List;
import com.nortevio.data.information.HotTrack;
import com.nortevio.data.CommonResult;
import com.nortevio.tools.BeanCheckUtil;
import com.nortevio.tools.LifecycleCallBacks;
import com.nortevio.tools.UserHelper;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;
import com.obnoria.weex.bridge.ApiEnum;
import com.obnoria.weex.providers.ApiProvider;
import com.belromex.library.provider.ApiFactory;

import java.io.IOException;
import java.util.Map;

import io.reactivex.functions.Consumer;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.apache.weex.annotation.JSMethod;
import org.apache.weex.bridge.JSCallback;
import org.apache.weex.common.WXModule;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * weex 请求 over http 模块
 */

public class RequestModule extends WXModule {
    public static final String TAG = "RequestModule";
    public static final String GET = "get";
    public static final String POST = "post";
    /**
     * Static and shared by all instances. It is built once in the static initializer and turned
     * into a client for each request in buildOkHttpClient.
     */
    public static OkHttpClient.Builder httpClientBuilder;
    public static final MediaType JSON
            = MediaType.parse("application/json; charset=utf-8");

    static {
        initOkHttpClient();
    }

    /**
     * Adds a logging interceptor set to level NONE, so nothing is logged, and then the provider's
     * open-API interceptor, in that order. The provider is resolved with the top activity's
     * application context.
     */
    private static void initOkHttpClient() {
        httpClientBuilder = new OkHttpClient.Builder();
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        httpClientBuilder.addInterceptor(interceptor);
        ApiProvider apiProvider = (ApiProvider) ARouter.getInstance().build("/yskj/weex/request").navigation(LifecycleCallBacks.getTopActivity().getApplicationContext());
        httpClientBuilder.addInterceptor(apiProvider.getOpenApiInterceptor());
    }

    /**
     * The explicit headers given here replace the header handling that would otherwise be read
     * from params.
     */
    @JSMethod
    public void fetchParams(Map<String, Object> params, Map<String, String> headers, JSCallback jsCallback) {
        fetch(params, headers, jsCallback);
    }

    @JSMethod
    public void fetch(Map<String, Object> params, JSCallback jsCallback) {
        fetch(params, null, jsCallback);
    }

    /**
     * Reads url, method and param from the JS map, and an empty url logs and returns without
     * calling back. method defaults to get and is matched ignoring case, so GET and Post both
     * work. Example: {url:'…/list', param:{page:2}} sends GET …/list?page=2.
     */
    private void fetch(Map<String, Object> params, Map<String, String> headerMaps, JSCallback jsCallback) {
        String url = BeanCheckUtil.forceCastCheck(String.class, params.get("url"));
        if (TextUtils.isEmpty(url)) {
            Log.e(TAG, "url为空！");
            return;
        }
        String method = BeanCheckUtil.forceCastCheck(String.class, params.get("method"));
        if (TextUtils.isEmpty(method)) {
            method = GET;
        }
        Object param = params.get("param");
        Request.Builder builder = new Request.Builder();
        if (GET.equalsIgnoreCase(method)) {
            // A throwaway Request parses the url string into an HttpUrl, so buildHttpUrl can
            // append query parameters to any that are already in the URL.
            HttpUrl httpUrl = buildHttpUrl(builder.url(url).build(), param);
            builder.url(httpUrl).get();
        } else if (POST.equalsIgnoreCase(method)) {
            RequestBody requestBody = buildRequestBody(param);
            builder.url(url).post(requestBody);
        }
        // headerMaps is non-null only when called through fetchParams; otherwise only the
        // needHttpToken flag inside params.header is honoured.
        if (headerMaps != null) {
            buildHeader(headerMaps, builder);
        } else {
            buildHeaderInParams(params, builder);
        }
        buildOkHttpClient(builder.build(), jsCallback);
    }

    /**
     * Every entry is added with addHeader, and then token is set with header, which replaces any
     * token the caller supplied; so fetchParams requests always carry the provider token.
     */
    private void buildHeader(Map<String, String> headerMaps, Request.Builder builder) {
        for (Map.Entry<String, String> entry : headerMaps.entrySet()) {
            builder.addHeader(entry.getKey(), entry.getValue());
        }
        builder.header("token", ((ApiProvider) ARouter.getInstance().build("/yskj/weex/request").navigation()).dataQuoteToken());
    }

    /**
     * Only a fastjson JSONObject header is read, and only needHttpToken equal to the string "1"
     * adds the token; no other keys in header are sent. Any exception here is printed, and the
     * request goes out without the token.
     */
    private void buildHeaderInParams(Map<String, Object> params, Request.Builder builder) {
        try {
            Object header = params.get("header");
            if (header instanceof JSONObject) {
                //needHttpToken 为 "1" 时需要带上 data-quote 的 token
                if (((JSONObject) header).containsKey("needHttpToken")) {
                    String needToken = ((JSONObject) header).getString("needHttpToken");
                    if ("1".equals(needToken)) {
                        builder.header("token", ((ApiProvider) ARouter.getInstance().build("/yskj/weex/request").navigation()).dataQuoteToken());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Params that are not a Map leave the URL unchanged. Nested JSON values are sent as their JSON
     * text, so {ids:[1,2]} gives the encoded query value [1,2], while other values use toString.
     */
    private HttpUrl buildHttpUrl(Request request, Object m) {
        HttpUrl httpUrl = request.url();
        HttpUrl.Builder builder = httpUrl.newBuilder();
        if (m instanceof Map) {
            Map<String, Object> param = (Map<String, Object>) m;
            for (Map.Entry<String, Object> entry : param.entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();
                String valueStr;
                if (value instanceof JSONArray) {
                    valueStr = ((JSONArray) value).toJSONString();
                } else if (value instanceof JSONObject) {
                    valueStr = ((JSONObject) value).toJSONString();
                } else {
                    valueStr = value.toString();
                }
                builder.addQueryParameter(key, valueStr);
            }
        }
        return builder.build();
    }

    /**
     * isFormUrlEncode chooses between form encoding and a JSON body. For a form, every entry,
     * serializerType included, becomes a field through String.valueOf, and a failing entry is
     * logged and skipped. For JSON, a String param is sent verbatim, a JSONObject is serialized,
     * and anything else yields an empty body.
     */
    private RequestBody buildRequestBody(Object param) {
        if (isFormUrlEncode(param)) {
            FormBody.Builder builder = new FormBody.Builder();
            for (Map.Entry<String, Object> entry : ((JSONObject) param).entrySet()) {
                try {
                    builder.add(entry.getKey(), String.valueOf(entry.getValue()));
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d("okhttp", "serializerTypeException" + e.getMessage());
                }
            }
            return builder.build();
        } else {
            String paramStr = "";
            if (param instanceof String) {
                paramStr = (String) param;
            } else if (param instanceof JSONObject) {
                paramStr = ((JSONObject) param).toJSONString();
            }
            return RequestBody.create(JSON, paramStr);
        }
    }

    /**
     * True only for a JSONObject whose serializerType is a non-empty String containing "1": "1" or
     * "10" select form encoding, while "0" or the number 1 select JSON.
     */
    private boolean isFormUrlEncode(Object m) {
        if (m instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) m;
            Object serializerType = jsonObject.get("serializerType");
            if (serializerType instanceof String) {
                String type = jsonObject.getString("serializerType");
                if (!TextUtils.isEmpty(type)) {
                    return type.contains("1");
                }
            }
        }
        return false;
    }

    /**
     * Gets a client from the shared builder through the instrumentation helper and enqueues the
     * call. okhttp runs these callbacks on its dispatcher thread, and each branch invokes the JS
     * callback exactly once.
     */
    private void buildOkHttpClient(Request request, JSCallback jsCallback) {
        OkHttpClient okHttpClient;
        if (httpClientBuilder instanceof OkHttpClient.Builder) {
            okHttpClient = NBSOkHttp3Instrumentation.builderInit(httpClientBuilder);
        } else {
            okHttpClient = httpClientBuilder.build();
        }
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Transport failures, such as having no connection, report errorCode -1 with the
                // exception message.
                String errorMsg = "weex request failure: "
                        + "url -> " + call.request().url().toString()
                        + "error -> " + e;
                Log.e(TAG, errorMsg);
                //暂时以此代表网络异常
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("errorCode", -1);
                jsonObject.put("errorMsg", e.getMessage());
                jsCallback.invoke(jsonObject);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                // Only status 200 with a body is parsed; 201 or 204 take the error branch with the
                // HTTP code as errorCode.
                if (response.code() == 200 && body != null) {
                    try {
                        // body.string() reads and closes the body. A body that is not a JSON
                        // object lands in the catch and is reported as errorCode -1.
                        JSONObject result = JSONObject.parseObject(body.string());
                        jsCallback.invoke(result);
                    } catch (Exception e) {
                        Log.e(TAG, "onResponse: json 解析错误" + " json:" + body.toString());
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("errorCode", -1);
                        jsonObject.put("errorMsg", "json 解析错误");
                        jsCallback.invoke(jsonObject);
                    }
                } else {
                    // Closes the response without reading it; errorCode is the HTTP status, for
                    // example 404 with its reason phrase.
                    response.close();
                    Log.e(TAG, "onResponse: code:" + response.code() + "msg: " + response.message());
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("errorCode", response.code());
                    jsonObject.put("errorMsg", response.message());
                    jsCallback.invoke(jsonObject);
                }
            }
        });
    }

    @JSMethod
    public void getCommonParams(JSCallback callback) {
        ((ApiProvider) ARouter.getInstance().build("/yskj/weex/request").navigation()).getCommonParams(callback);
    }

    @JSMethod
    public void fetchNative(String apiName, Map<String, Object> params, JSCallback jsCallback) {
        // An unknown name logs and returns without invoking the callback, so the JS side gets no
        // answer.
        ApiEnum apiEnum = ApiEnum.getApiByName(apiName);
        if (apiEnum == null) {
            Log.e(TAG, "无法找到 api，检查apiName拼写");
            return;
        }
        // Resolved with the weex instance context on each call.
        ApiProvider apiProvider = (ApiProvider) ARouter.getInstance().build("/yskj/weex/request").navigation(mWXSDKInstance.getContext());
        switch (apiEnum) {
            case SEVEN_24:
                apiProvider.get7x24(params, jsonObject -> {
                    jsCallback.invoke(jsonObject);
                });
                break;
            case STOCK_SCHOOL:
                apiProvider.getStockSchool(jsonObject -> {
                    jsCallback.invoke(jsonObject);
                });
                break;
            case BANNER_MINE:
                apiProvider.getBannerMine(jsonArray -> {
                    jsCallback.invoke(jsonArray);
                });
                break;
            case SIGN_IN:
                // A true result releases the callback, while false keeps it alive for further
                // invocations.
                apiProvider.getSignInState(signin -> {
                    if (signin) {
                        jsCallback.invoke(true);
                    } else {
                        jsCallback.invokeAndKeepAlive(false);
                    }
                });
                break;
            case LACK_HOMEWORK:
                // Answered locally with 0; no request is made.
                jsCallback.invoke(0);
                break;
            // Kept alive, so one JS callback can receive several results from getNewsSuggest.
            case SUGGEST:
                //接收 weex 页面传递的数据
                apiProvider.getNewsSuggest(params, jsonObject -> jsCallback.invokeAndKeepAlive(jsonObject));
                break;
            case VIDEO_LIST: {
                UserHelper userHelper = UserHelper.getInstance();
                // params must hold showTime as a String and backward as an integer.
                String showTime = (String) params.get("showTime");
                int backward = (int) params.get("backward");
                // The RxJava 1 schedulers (rx.*) fetch on io and deliver on the main thread.
                // Errors go to an empty handler, which leaves the callback uninvoked.
                ApiFactory.getHomeCardsApi()
                        .getVideoList(107, "262",
                                String.valueOf(userHelper.getUserInfo().getUserType()), userHelper.getToken(),
                                showTime, String.valueOf(backward), "303")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(jsonObject -> {
                            jsCallback.invoke(jsonObject);
                        }, throwable -> {
                        });
            }
            break;
            case HOT_DISCUSS: {

                // pageNum defaults to 1 when it is absent, and a value that is present must be an
                // Integer. This call uses the RxJava 2 schedulers, also ignores errors, and passes
                // only result.data to JS.
                int pageNum = 1;
                if (params.containsKey("pageNum")) {
                    pageNum = (int) params.get("pageNum");
                }
                ApiFactory.getInfoApi().getHotTrackInfo(UserHelper.getInstance().getUserInfo().getUsername(), pageNum, 15)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<CommonResult<List<HotTrack>>>() {
                            @Override
                            public void accept(CommonResult<List<HotTrack>> result) throws Exception {
                                jsCallback.invoke(result.data);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                            }
                        });
            }
            break;
            default:
        }
    }

    /**
     * Does the same lookup as fetchNative but takes no params; names other than the three cases
     * below are ignored without a callback.
     */
    @JSMethod
    public void fetchHome(String apiName, JSCallback jsCallback) {
        ApiEnum apiEnum = ApiEnum.getApiByName(apiName);
        if (apiEnum == null) {
            Log.e(TAG, "无法找到 api，检查apiName拼写");
            return;
        }
        ApiProvider apiProvider = (ApiProvider) ARouter.getInstance().build("/yskj/weex/request").navigation(mWXSDKInstance.getContext());
        switch (apiEnum) {
            case STOCK_SCHOOL:
                apiProvider.getStockSchool(jsonObject -> {
                    jsCallback.invoke(jsonObject);
                });
                break;
            case NOVICE_BANNER:
                apiProvider.getNoviceBanner(jsonArray -> {
                    jsCallback.invoke(jsonArray);
                });
                break;
            case TEACHER_ANALYSIS:
                apiProvider.getTeacherAnalysis(jsonObject -> {
                    jsCallback.invoke(jsonObject);
                });
                break;
            default:
        }
    }

    /**
     * There is no instance state to release, because the client builder is static.
     */
    @Override
    public void onActivityDestroy() {

    }
}
