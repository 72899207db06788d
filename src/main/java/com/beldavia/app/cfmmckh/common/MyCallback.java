/*
 * Turns video SDK events into JavaScript calls on the page: each handler logs to file and passes
 * name(code,payload) to MyHandle.callJSFunc, where name comes from setCallbackName. The codes are
 * 0 login, 1 queue query, 2 queue leave, 3 call, 4 not queued, 5 room entry, 6 session start, 7
 * session end and 8 error. getInstance hands out one shared instance, so the name has to be set
 * before the SDK reports events.
 */
package com.beldavia.app.cfmmckh.common;

import android.content.Context;
import android.util.Log;

import com.beldavia.common.handle.MyHandle;
import com.beldavia.common.utils.WriteLogFile;
import com.beldavia.video.common.VideoCallback;
import com.beldavia.video.common.VideoType;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

import java.util.Map;

/**
 * 视频回调处理类
 */
public class MyCallback implements VideoCallback {

    private static MyCallback callback;
    private static Context activity;
    private String callbackName;
    private static MyHandle myHandle;//用于回调页面JS

    private MyCallback() {

    }

    /**
     * Context and handle are captured on the first call only; later calls get the same instance,
     * and their context is ignored.
     */
    public static MyCallback getInstance(Context context) {
        if (callback == null) {
            activity = context;
            callback = new MyCallback();
            myHandle = MyHandle.getMyHandle();
        }
        return callback;
    }

    @Override
    public void log(String s) {
        WriteLogFile.witeLog(s);
    }

    @Override
    public void video(int i, Map<String, Object> map) {
        if (i == VideoType.VIDEO_SESSION_START) {
            WriteLogFile.witeLog("开始视频>>>>>   营业厅： 【" + map.get("serveNum") + "】  " +
                    "本地用户：【" + map.get("userName") + "】   远程用户id：【" + map.get("empId") + "】");
            // A status of 1 reaches the page as name(6,"1"), because the status is always sent as
            // a quoted string.
            myHandle.callJSFunc(callbackName + "(6," + jsString(map.get("status")) + ")");
        } else if (i == VideoType.VIDEO_SESSION_END) {
            WriteLogFile.witeLog("视频结束>>>>>  结束状态： 【" + map.get("status") + "】");
            myHandle.callJSFunc(callbackName + "(7," + jsString(map.get("status")) + ")");

        } else if (i == VideoType.VIDEO_ENTER_ROOM) {//加入房间时
            WriteLogFile.witeLog("进入房间>>>>  房间号：【" + map.get("roomId") + "】 ");
            myHandle.callJSFunc(callbackName + "(5," + jsString(map.get("status")) + ")");
        }
        return;
    }

    @Override
    public void queue(Map<String, Object> map) {

        Log.e("video", "队列回调：" + map.toString());

        // The type entry has to be an Integer for this cast to unbox.
        int type = (int) map.get("type");
        Gson gson = new Gson();
        if (type == VideoType.QUEUE_QUARY) {//查询队列信息
            WriteLogFile.witeLog("视频队列查询：  " + map.toString());
            // The whole map, type field included, goes to the page as a JSON object.
            myHandle.callJSFunc(callbackName + "(1," + NBSGsonInstrumentation.toJson(gson, map) + ")");
        }
        if (type == VideoType.QUEUE_LEAVE) {//退出队列
            WriteLogFile.witeLog("退出视频队列  ");
            myHandle.callJSFunc(callbackName + "(2," + NBSGsonInstrumentation.toJson(gson, map) + ")");
        }

        if (type == VideoType.QUEUE_NO) {//暂未进行排队
            WriteLogFile.witeLog("未进行排队  ");
            myHandle.callJSFunc(callbackName + "(4," + NBSGsonInstrumentation.toJson(gson, map) + ")");
        }
    }

    @Override
    public void errorInfo(String s) {
        myHandle.callJSFunc(callbackName + "(8," + jsValue(s) + ")");
    }

    /**
     * String.valueOf turns null into "null", and Gson escapes quotes and backslashes, so the
     * result is a valid JS string literal.
     */
    private static String jsString(Object value) {
        return new Gson().toJson(String.valueOf(value));
    }

    /**
     * Null gives a bare null. Text that parses fully as JSON is re-serialised, so {"a": 1} becomes
     * {"a":1}. Anything else is quoted, so connection lost becomes "connection lost".
     */
    private static String jsValue(String s) {
        if (s == null) {
            return "null";
        }
        Gson gson = new Gson();
        try {
            JsonElement element = new JsonParser().parse(s);
            return gson.toJson(element);
        } catch (JsonParseException e) {
            return gson.toJson(s);
        }
    }

    @Override
    public void callVideo(int i) {
        WriteLogFile.witeLog("视频呼叫状态： " + i);
        // The status i is only logged; the page always gets an empty string.
        myHandle.callJSFunc(callbackName + "(3,'')");
    }

    @Override
    public void login(int i) {
        // The code goes out as a bare number; the log reads 0 as success and any other value as a
        // timeout.
        myHandle.callJSFunc(callbackName + "(0," + i + ")");
        WriteLogFile.witeLog("0".equals(i + "") ? "视频服务器登录成功" : "视频服务器登录超时");
    }

    public void setCallbackName(String callbackName) {
        this.callbackName = callbackName;
    }
}
