package com.belromex.library.provider;

import com.nortevio.data.Result;
import com.nortevio.data.quote.QuoteAuthData;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Quote auth service (QUOTE_QAS domain). The JSON body carries OrgCode, Token, AppName, AppVer,
 * AppType and Tag; the reply's authDatas hold the HTTP token of the instrument-code service.
 */
public interface QuoteQasApi {

    @POST("api/1/auth/login")
    Observable<Result<QuoteAuthData>> login(@Body RequestBody body);

    /**
     * The same request, run on the caller's thread (the token interceptor refreshes with it).
     */
    @POST("api/1/auth/login")
    Call<Result<QuoteAuthData>> syncLogin(@Body RequestBody body);
}
