/*
 * Attaches the current quote token to requests for the INST_CODE server host and retries once
 * after refreshing the token. Each matching request has its token header replaced by
 * QuoteRequestHelper.httpToken. The response body is peeked as JSON, and a Code of 1000 or 5
 * triggers a synchronous syncLogin. If the refresh succeeds, the first response is closed and the
 * request is sent again with the saved token. Otherwise the first response is returned as is.
 */
package com.dx168.efsmobile.utils.httpInterceptor;

import android.net.Uri;
import android.util.Log;

import com.nortevio.data.Result;
import com.nortevio.data.quote.QuoteAuthData;
import com.obnoria.quoteqas.api.QuoteRequestHelper;
import com.belromex.library.provider.ApiFactory;
import com.belromex.library.provider.ServerDomain;
import com.belromex.library.provider.serverConfig.ServerDomainType;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONObject;

import retrofit2.Call;

public class QuoteTokenInterceptor implements Interceptor {

    private static final String TAG = QuoteTokenInterceptor.class.getSimpleName();
    private final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * This list is static and rebuilt by each constructor. If the host cannot be resolved it stays
     * empty, and every request passes through.
     */
    private static List<String> targetHosts;

    public QuoteTokenInterceptor() {
        targetHosts = new ArrayList<>();
        try {
            targetHosts.add(Uri.parse(ServerDomain.get(ServerDomainType.INST_CODE)).getHost());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        String url = chain.request().url().toString();
        boolean isHit = false;
        for (String host : targetHosts) {
            // The match is a substring test against the full URL.
            if (url.contains(host)) {
                isHit = true;
                break;
            }
        }
        if (!isHit) {
            return chain.proceed(chain.request());
        }

        Request.Builder request2 = chain.request().newBuilder();
        // Removing first guarantees exactly one token header.
        request2.removeHeader("token");
        request2.addHeader("token", QuoteRequestHelper.httpToken);

        Response response = chain.proceed(request2.build());
        if (isTokenInvalid(response)) {
            Log.w(TAG, "intercept: token invalid!");
            boolean refreshResult;
            try {
                refreshResult = refreshQuoteToken();
            } catch (IOException | RuntimeException e) {
                // The first response is closed before rethrowing, so its body and connection are
                // not left open.
                response.close();
                throw e;
            }
            if (refreshResult) {
                response.close();
                // 重新请求，response会覆盖之前的旧的response
                Request request3 = chain.request().newBuilder().removeHeader("token").addHeader("token", QuoteRequestHelper.httpToken).build();
                Log.d(TAG, "==> send new resquest");
                return chain.proceed(request3);
            }
        }

        return response;
    }

    /**
     * Buffers the entire body and decodes a clone, so the caller can still read the body from the
     * start. Any exception, such as a non-JSON body or a missing Code field, yields false.
     */
    private boolean isTokenInvalid(Response response) {
        try {
            ResponseBody responseBody = response.body();
            Charset charset = UTF8;
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                // The Content-Type charset is used if present; otherwise UTF-8.
                charset = contentType.charset(UTF8);
            }
            BufferedSource source = responseBody.source();
            // 先把整个响应体读入缓冲区，再复制读取
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer();
            Buffer cloneBuffer = buffer.clone();
            String result = cloneBuffer.readString(charset);
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.getInt("Code");
            if (code == 1000) {
                return true;
            } else if (code == 5) {
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 刷新用户token
     */
    private boolean refreshQuoteToken() throws IOException {
        // Runs the login synchronously on the interceptor's thread. Success needs a successful
        // result with at least one authDatas entry, which is stored through saveToken before
        // returning true.
        Log.d(TAG, ">>> refreshUserToken");
        RequestBody body = QuoteRequestHelper.getRequestBody();
        Call<Result<QuoteAuthData>> call = ApiFactory.getQuoteQasApi().syncLogin(body);
        retrofit2.Response<Result<QuoteAuthData>> response = call.execute();
        Result<QuoteAuthData> result = response.body();
        if (result != null && result.isSuccess() && result.data != null && result.data.authDatas != null && result.data.authDatas.size() > 0) {
            Log.v(TAG, "<<< refresh: success");
            QuoteRequestHelper.saveToken(result);
            return true;
        } else {
            Log.v(TAG, "<<< refresh: failure");
        }
        return false;
    }
}
