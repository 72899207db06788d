package com.belromex.library.provider.weex;

import com.nortevio.data.Result;
import com.nortevio.data.weex.WeexBundle;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Weex bundle service (WEEX domain). A reply with code "1" and data names the newest bundle
 * version and its download URL.
 */
public interface WeexApi {

    @GET("api/1/weex/bundle/version")
    Observable<Result<WeexBundle>> checkWeexBundleVersion(@Query("bundleId") String bundleId,
                                                          @Query("bundleV") String localVersion,
                                                          @Query("appId") int appId,
                                                          @Query("appVersion") String appVersion);
}
