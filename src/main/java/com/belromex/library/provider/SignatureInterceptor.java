/*
 * Signs requests that carry a signsecret header and passes all other requests through unchanged.
 * Parameters go into a key-sorted map: from the query for GET, from the form for a FormBody, or
 * else from the top-level scalars of a JSON body. The map's JSON text plus a fixed key is hashed
 * with MD5 into a sign header. The response body is then read in full and replaced by a new body
 * with the same text and media type.
 */
package com.belromex.library.provider;

import android.text.TextUtils;

import com.nortevio.data.AESUtil;
import com.nortevio.data.GsonUtil;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.LinkedTreeMap;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

public class SignatureInterceptor implements Interceptor {

    public static final String TAG = "SignatureInterceptor";

    private static final String HEADER_KEY_SIGN = "sign";

    private static final String METHOD_GET = "GET";

    private static final String METHOD_POST = "POST";

    /**
     * A null body yields an empty string.
     */
    public static String bodyToStr(final RequestBody request) throws IOException {
        if (request == null) return "";
        Buffer buffer = new Buffer();
        request.writeTo(buffer);
        return buffer.readUtf8();
    }


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        String signSecret = request.header("signsecret");
        // Only presence matters here: the header's value is not used beyond this check, and an
        // empty value counts as absent.
        if (TextUtils.isEmpty(signSecret)) {
            return chain.proceed(chain.request());
        }
        //处理所有get上传参数
        String url = request.url().toString();
        StringBuilder networkLog = new StringBuilder();
        networkLog.append("\n  \n  \n  \n");
        networkLog.append("\n======= Start =======");
        networkLog.append("\nUrl: ").append(url);

        HttpUrl.Builder builder = request.url().newBuilder();

        // TreeMap orders keys, so the signature does not depend on the order the parameters were
        // sent in; null values are left out.
        TreeMap<String, String> paramsMap = new TreeMap<>();
        if (METHOD_GET.equals(request.method())) {
            HttpUrl httpUrl = builder.build();
            // queryParameter returns the first value of a name, so a repeated query key is signed
            // with its first value only.
            Set<String> set = httpUrl.queryParameterNames();
            for (String key : set) {
                String value = httpUrl.queryParameter(key);
                if (value != null) {
                    paramsMap.put(key, value);
                }
            }
        } else {
            if (request.body() instanceof FormBody) {
                FormBody formBody = (FormBody) request.body();
                for (int i = 0; i < formBody.size(); i++) {
                    // For a repeated form name, the later value overwrites the earlier one in the
                    // map.
                    if (formBody.value(i) != null) {
                        paramsMap.put(formBody.name(i), formBody.value(i));
                    }
                }
            } else {
                String paramsStr = bodyToStr(request.body());
                try {
                    LinkedTreeMap<String, Object> paramsLinkedMap = null;
                    if (!TextUtils.isEmpty(paramsStr)) {
                        networkLog.append("\nBody: ").append(paramsStr);
                        // Gson reads every JSON number as a Double; nested objects and arrays are
                        // skipped below, so only top-level scalars are signed.
                        paramsLinkedMap = GsonUtil.getGson().fromJson(paramsStr, LinkedTreeMap.class);
                    } else {
                        paramsLinkedMap = new LinkedTreeMap<>();
                    }
                    if (paramsLinkedMap != null) {
                        for (Map.Entry<String, Object> entry : paramsLinkedMap.entrySet()) {
                            Object value = entry.getValue();
                            if (!(value instanceof LinkedTreeMap) && !(value instanceof List)) {
                                //防止Double类型的值拼接.0
                                if (value instanceof Double && (Double) value <= Integer.MAX_VALUE && (Double) value >= Integer.MIN_VALUE && (Double) value == (int) ((Double) value).doubleValue()) {
                                    value = (int) (double) (Double) value;
                                    entry.setValue(value);
                                }
                                if (value != null) {
                                    paramsMap.put(entry.getKey(), String.valueOf(value));
                                }
                            }
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        }
        networkLog.append("\nMethod: ").append(request.method());

        Request.Builder newRequestBuilder = request.newBuilder();

        // Removing the header keeps it from going out, and the URL and body are sent unchanged.
        newRequestBuilder.removeHeader("signsecret");
        String secretKey = "YOUR_SIGN_SECRET";
        networkLog.append("\nTreeMap: ").append(GsonUtil.getGson().toJson(paramsMap));

        // Keys appear in ascending order in the JSON, for example a before b, and secretKey is
        // appended to that text before hashing.
        String recode = AESUtil.md5Hex(GsonUtil.getGson().toJson(paramsMap) + secretKey);
        newRequestBuilder.addHeader(HEADER_KEY_SIGN, recode);
        Response response = chain.proceed(newRequestBuilder.build());

        // 读取服务器返回的结果
        ResponseBody responseBody = response.body();


        String httpResult;

        MediaType mediaType = responseBody.contentType();
        // string() reads the whole body and closes it, so the response has to be rebuilt below
        // with a new body that holds the same text.
        httpResult = responseBody.string();

        networkLog.append("\nsign: ").append(recode);
        networkLog.append("\nResponse: ").append(httpResult);
        networkLog.append("\n======= End =======");

        response = response.newBuilder()
                .body(ResponseBody.create(mediaType, httpResult))
                .build();
        return response;
    }
}
