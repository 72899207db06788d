/*
 * Handles requests tagged with an INST_CODE header. The tag is swapped for a Content-Md5 header
 * that carries the version stored in the single InstCodeComm row. Any Content-Md5 the server
 * returns is then copied into QuoteUtil.Content_Md5_ver. Untagged requests pass through untouched.
 */
package com.dx168.efsmobile.utils.httpInterceptor;

import android.text.TextUtils;
import android.util.Log;

import com.activeandroid.query.Select;
import com.nortevio.data.customquote.InstCodeComm;
import com.dx168.efsmobile.quote.QuoteUtil;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class InstCodeInterceptor implements Interceptor {

    private static final String TAG = InstCodeInterceptor.class.getSimpleName();
    private final Charset UTF8 = Charset.forName("UTF-8");


    @Override
    public Response intercept(Chain chain) throws IOException {
        String headStr = chain.request().header("INST_CODE");
        // Only the presence of the tag matters here; its value is never read.
        if(!TextUtils.isEmpty(headStr)){
            Request.Builder builder = chain.request().newBuilder();
            // 移除header 重新设置md5 ver头
            builder.removeHeader("INST_CODE");
            // executeSingle queries the database on the calling network thread. An empty table
            // gives null, so no version header is sent.
            InstCodeComm instCodeComm = new Select().from(InstCodeComm.class).executeSingle();
            String md5Ver = "";
            if(instCodeComm != null){
                md5Ver = instCodeComm.instCodeVer;
            }
            if (!TextUtils.isEmpty(md5Ver)) {
                Log.d("InstCodeInterceptor","request:addHeader "+md5Ver);
                builder.addHeader("Content-Md5", md5Ver);
            }
            Response response = chain.proceed(builder.build());
            String ver_content_Md5 =response.header("Content-Md5") ;
            Log.d("InstCodeInterceptor","response:ver_content_Md5 "+ver_content_Md5);
            // A missing or empty response header keeps the previously stored version.
            if(!TextUtils.isEmpty(ver_content_Md5)){
                QuoteUtil.Content_Md5_ver = ver_content_Md5;
            }

            return response;

        }else{
            return chain.proceed(chain.request());
        }
    }


}
