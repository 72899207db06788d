/*
 * Handles push callbacks from the Getui SDK through one shared instance. A new client id goes to
 * the app's initializer. A data message is first acknowledged to the push service. Its payload is
 * then decoded to text and handed, on the main thread, to the red-dot counter and the notification
 * processor.
 */
package com.dx168.efsmobile.notification;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.nortevio.notification.NotificationMessage;
import com.nortevio.notification.NotificationProcessor;
import com.dx168.efsmobile.application.InitializeHelper;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTTransmitMessage;
import com.obnoria.push.GtCallback;

public class GetuiCallback extends GtCallback {

    public static final String TAG = GetuiCallback.class.getSimpleName();
    private static GetuiCallback instance;
    /**
     * Lazy creation with a check both before and inside the class lock, so only the first call
     * builds the instance.
     */
    public static GetuiCallback getInstance() {
        if(instance == null) {
            synchronized (GetuiCallback.class) {
                if(instance == null) {
                    instance = new GetuiCallback();
                }
            }
        }
        return instance;
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        super.onReceiveClientId(context, clientid);
        InitializeHelper.getInstance().onReceivePushClientId(context, clientid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        Log.d(TAG, "----------------------------------------------------------------------------------------------");
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();
        // Sends receipt feedback for this task and message before the payload is read; the result
        // is only logged.
        boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
        Log.d(TAG, "call sendFeedbackMessage = " + (result ? "success" : "failed"));

        Log.d(TAG, "onReceiveMessageData -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid + "\npkg = "
                + pkg + "\ncid = " + cid);

        // A message with no payload is logged and acknowledged but never parsed or shown.
        if (payload != null) {
            // Decodes the bytes with the platform's default charset.
            String data = new String(payload);
            Log.d(TAG, "receiver payload = " + data);
            // The parse, badge update and notification all run on the main looper. Any exception
            // there is printed rather than thrown, so a malformed payload is dropped quietly.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> {
                try{
                    NotificationMessage message = NotificationMessage.fromGetuiMessage(data);
                    RedDotHelper.getInstance().messageUpdate(message);
                    NotificationProcessor.getInstance().processNotification(message);
                }catch (Exception e){
                    e.printStackTrace();
                }
            });
        }
        Log.d(TAG, "----------------------------------------------------------------------------------------------");
    }
}
