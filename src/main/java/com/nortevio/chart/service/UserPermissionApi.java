/*
 * Declares the Retrofit endpoint that fetches a user's permission list, plus the function codes it
 * is checked against. Every function code is the group code GROUP_QH followed by a dot and a
 * suffix. INDEX_TO_FUNC maps four chart index names to their codes; FUNC_TZYK and FUNC_TZTK have
 * no index name.
 */
package com.nortevio.chart.service;

import com.nortevio.chart.config.UserPermission;
import com.nortevio.data.CommonResult;
import com.google.common.collect.ImmutableMap;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface UserPermissionApi {
	String FUNC_TJX = "QH.tjx";
    String FUNC_BDW = "QH.bdw";
    String FUNC_DKQS = "QH.dkqs";
    String FUNC_TZYK = "QH.tzyk";
    String FUNC_TZTK = "QH.tztk";
    String FUNC_HJJT = "QH.hjjt";
    String GROUP_QH = "QH";
    /**
     * func code 与 index name 对应表
     */
    ImmutableMap<String, String> INDEX_TO_FUNC = new ImmutableMap.Builder<String, String>()
            .put("黄金阶梯", FUNC_HJJT)
            .put("太极线", FUNC_TJX)
            .put("波段王", FUNC_BDW)
            .put("多空趋势", FUNC_DKQS)
            .build();

    /**
     * Returns a cold Observable, so the GET is sent only when it is subscribed; token and groups
     * go out as query parameters, e.g. groups=QH.
     */
    @GET("api/rest/users/permissions/list")
    Observable<CommonResult<List<UserPermission>>> getUserPermissions(@Query("token") String token, @Query("groups") String groups);
}
