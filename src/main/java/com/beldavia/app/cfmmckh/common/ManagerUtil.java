/*
 * Static helpers for the app's pages: an asynchronous JSON POST of a broker id to the server's
 * /brokerConfig endpoint, whose parsed reply map or error text goes to an HttpCallback; a
 * camera-permission gate in front of the PhotoManager QR scanner; and a page reload sent through
 * the shared MyHandle. Network results arrive on an OkHttp worker thread, not the UI thread.
 */
package com.beldavia.app.cfmmckh.common;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import com.beldavia.common.handle.MyHandle;
import com.beldavia.common.utils.StringUitl;
import com.beldavia.picture.manager.PhotoManager;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 工具类：获取配置地址/扫码/重新加载页面
 */
public class ManagerUtil {
    /**
     * 获取配置地址
     *
     * @param cityUrl  服务地址
     * @param areaCode brokerId
     */
    public static void getBeldaviaUrl(final String cityUrl, final String areaCode, final HttpCallback callback) {
        // A blank address fails at once on the caller's thread, before any request is built.
        if (StringUitl.isBlank(cityUrl)) {
            callback.fail("地址为空！ ");
            return;
        }
        String url = cityUrl.trim() + "/brokerConfig";

        //创建请求客户端
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)//连接超时
                .writeTimeout(20, TimeUnit.SECONDS)//写超时
                .readTimeout(20, TimeUnit.SECONDS);//读取数据超时
        // Each call builds a new client: 10 seconds to connect, 20 seconds for writes and for
        // reads.
        OkHttpClient client = NBSOkHttp3Instrumentation.builderInit(builder);

        //封装json格式数据
        Map<String, String> map = new HashMap<>();
        map.put("brokerId", areaCode);
        String json = NBSGsonInstrumentation.toJson(new Gson(), map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        //请求对象
        Request request = new Request.Builder()
                .post(body)
                .url(url)
                .build();
        //使用队列回调
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.fail(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                int responseCode = response.code();
                Log.e("tag", "responseCode = " + responseCode);
                // Only status 200 counts as success; any other code, even another 2xx, is reported
                // as text such as "HTTP 404".
                if (responseCode == 200) {
                    // string() reads and closes the body; parsing into a raw Map turns JSON
                    // numbers into Double and nested objects into maps.
                    String responseStr = response.body().string();
                    Gson gson = new Gson();
                    Map params = NBSGsonInstrumentation.fromJson(gson, responseStr, Map.class);
                    callback.success(params);
                } else {
                    // Closed here because this branch never reads the body.
                    response.close();
                    callback.fail("HTTP " + responseCode);
                }
            }
        });
    }

    /**
     * 扫一扫
     *
     * @param context 上下文
     */
    public static int qrCode(AppCompatActivity context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int cameraPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
            // The rationale toast is only a hint after an earlier denial; the permission request
            // below still runs.
            if (ActivityCompat.shouldShowRequestPermissionRationale(context, Manifest.permission.CAMERA)) {
                Toast.makeText(context, "相机需授权", Toast.LENGTH_SHORT).show();
            }
            if (cameraPermission == PackageManager.PERMISSION_DENIED) {//-1:无此权限  0:有此权限
                // The grant arrives in the activity's onRequestPermissionsResult with request code
                // 7770; returning -1 tells the caller the scanner was not started.
                ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.CAMERA}, 7770);
                return -1;
            }
        }
        PhotoManager.initInstance(context).qrCode();
        return 9992;
    }

    public static void reloadPage(){
        // While no handle exists yet, the reload request is dropped.
        MyHandle myHandle=MyHandle.getMyHandle();
        if (myHandle!=null)
            myHandle.sendEmptyMessage(-103);//重新加载页面
    }

}
