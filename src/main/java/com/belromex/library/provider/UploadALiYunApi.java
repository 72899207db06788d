/*
 * Declares one multipart POST that uploads a single file part and returns a string result in
 * CommonResult.
 */
package com.belromex.library.provider;

import com.nortevio.data.CommonResult;

import io.reactivex.Single;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface UploadALiYunApi {

    @Multipart
    @POST("api/1/upload/uploadFile")
    Single<CommonResult<String>> uploadPic(@Part MultipartBody.Part file);
}
