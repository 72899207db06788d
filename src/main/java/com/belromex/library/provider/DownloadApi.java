package com.belromex.library.provider;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Plain file download for RetrofitFactory.getDownloadRetrofit: the absolute URL replaces the base
 * URL, and the body is streamed rather than read into memory.
 */
public interface DownloadApi {

    @Streaming
    @GET
    Observable<ResponseBody> download(@Url String url);
}
