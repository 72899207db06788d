/*
 * Fires a fake push notification for manual testing through two chained dialogs: the first lists
 * the descriptions of the types in pushTypes, the second lists delay choices, and the second pick
 * schedules a notification. testPush posts a delayed task on a Handler that builds a message and
 * hands it to the notification processor as if it had arrived by push. buildTestMessage parses a
 * fixed JSON sample, overwrites the title, data type, creation time and a market and instrument
 * payload, and serializes it again.
 */
package com.dx168.efsmobile.getui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;

import com.nortevio.data.GetuiMessage;
import com.nortevio.notification.NotificationMessage;
import com.nortevio.notification.NotificationProcessor;
import com.nortevio.notification.NotificationType;
import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

import java.util.Arrays;

public class PushTestUtil {

    static final NotificationType[] pushTypes = new NotificationType[] {
            NotificationType.NEWS_MOVE
    };
    static final String[] times =new String[]{"立即","3秒","5秒"};

    //推送测试
    public static void showPushSelectDialog(Context context){
        // The labels are built in the same order as pushTypes, so the index i passed to the click
        // handler maps directly back to pushTypes[i].
        final String[] noticeTypes = Lists.transform(Arrays.asList(pushTypes), type -> type.getDesc())
                .toArray(new String[pushTypes.length]);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("推送类型：");
        builder.setItems(noticeTypes, (di, i) -> showTimeSeleceDialog(context, pushTypes[i]));
        builder.show();
    }

    private static void showTimeSeleceDialog(Context context, NotificationType type) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("触发时间：");
        // The item index picks the delay in milliseconds, in the same order as times: index 2
        // gives 5000, index 1 gives 3000, and index 0 gives 0.
        builder.setItems(times, (di, i) -> testPush(context, type, i == 2 ? 5 * 1000 : (i == 1 ? 3 * 1000 : 0)));
        builder.show();
    }

    private static void testPush(Context context, NotificationType type, int time) {
        // new Handler() uses the calling thread's Looper, such as the UI thread running the dialog
        // click. The message is built only when the delay ends, so createTime records when the
        // notification fires, not when it was chosen.
        new Handler().postDelayed(() -> NotificationProcessor.getInstance().processNotification(
                NotificationMessage.fromGetuiMessage(buildTestMessage(type))), time);
    }

    private static Bundle buildBundle(NotificationType type) {
        Bundle bundle = new Bundle();
        bundle.putInt("action", 10001);
        bundle.putString("taskid", "fake");
        bundle.putString("messageid", "fake");
        bundle.putByteArray("payload", buildTestMessage(type).getBytes());
        return bundle;
    }

    private static String buildTestMessage(NotificationType type) {
        GetuiMessage message = NBSGsonInstrumentation.fromJson(new Gson(), "{\"body\":{\"after_open\":\"go_app\",\"play_sound\":\"true\",\"text\":\"双焦突破压力暴力拉升，多头收割时机?先来看看主力机构观点！\\u003e\\u003e\\u003e\",\"ticker\":\"双焦突破压力暴力拉升，多头收割时机?先来看看主力机构观点！\\u003e\\u003e\\u003e\",\"title\":\"星河资讯\"},\"display_type\":\"notification\",\"extra\":{\"appIds\":[\"com.example.mobile\"],\"content\":\"双焦突破压力暴力拉升，多头收割时机?先来看看主力机构观点！\\u003e\\u003e\\u003e\",\"contentId\":516382,\"dataType\":11,\"desc\":\"\",\"detailId\":516382,\"img\":\"https://upload.example/upload/2018/12/13/15446800075120.jpg\",\"roomNos\":[],\"serverIds\":[100],\"shareUrl\":\"https://jsapp.example/jsapp/app/futures_app_articles/index.html?env=production\\u0026agent=yg\\u0026tradeAccount=\\u0026id=516374\\u0026os=android\\u0026share=true\",\"title\":\"双焦突破压力暴力拉升，多头收割时机?先来看看主力机构观点！\",\"userTypes\":[0,1,3,5]}}",
                GetuiMessage.class);
        message.body.title = "星河期货";
        // dataType is replaced with the selected type's value, so the notification carries the
        // chosen type instead of the value in the sample JSON.
        message.extra.dataType = type.getValue();
        message.extra.createTime = System.currentTimeMillis();
        GetuiMessage.ApsBean.JsonBean bean = new GetuiMessage.ApsBean.JsonBean();
        bean.setMarket("SSGE");
        bean.setInstCode("Ag(T+D)");
        message.extra.json = bean;
        switch (type) {
            case NEWS_MOVE:
                break;
            default:

                break;
        }
        return NBSGsonInstrumentation.toJson(new Gson(), message);
    }
}
