/*
 * Lazily creates one Retrofit-backed UserPermissionApi for the user-permission server domain and
 * caches it in a static field; clear drops the cache, so the next getUserPermissionApi call builds
 * a new instance.
 */
package com.nortevio.chart.service;

import com.belromex.library.provider.RetrofitFactory;
import com.belromex.library.provider.serverConfig.ServerDomainType;

import retrofit2.Retrofit;

public class ChartApiFactory {
    private static UserPermissionApi userPermissionApi;

    public static void clear() {
        userPermissionApi = null;
    }

    public static UserPermissionApi getUserPermissionApi() {
        if (userPermissionApi == null) {
            Retrofit retrofit = RetrofitFactory.getRetrofit(ServerDomainType.USER_PERMISSION);
            userPermissionApi = retrofit.create(UserPermissionApi.class);
        }
        return userPermissionApi;
    }
}
