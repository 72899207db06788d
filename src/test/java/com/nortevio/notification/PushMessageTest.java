/*
 * Feeds Getui pass-through payloads straight into GtPush's receive callback and checks where they
 * are routed, depending on whether MainActivity is in front. The single test runs in a fixed
 * order. It starts the app and main screen and drains the activities they started. It pushes while
 * the screen is resumed and expects a dialog activity. Then it pauses and stops the screen, pushes
 * again and expects one system notification. push() both delivers and idles the main looper, so
 * every assertion after it sees the work the message handling posted to the main thread.
 */
package com.nortevio.notification;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.dx168.efsmobile.AppHost;
import com.dx168.efsmobile.AppTestRunner;
import com.dx168.efsmobile.application.MainActivity;
import com.dx168.efsmobile.notification.NotificationDialogActivity;
import com.igexin.sdk.message.GTTransmitMessage;
import com.obnoria.push.GtPush;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNotificationManager;

import java.nio.charset.StandardCharsets;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A Getui pass-through payload handed to the push service's entry, GtPush, after
 * MainActivity registered the app's GetuiCallback: parsed by NotificationMessage and routed by NotificationProcessor
 * to the in-app dialog while the app is in front, to a system notification while it is not; a payload of an
 * unknown type, or one that is not JSON, shows nothing.
 */
@RunWith(AppTestRunner.class)
public class PushMessageTest {
    /**
     * Template whose single %d is filled by String.format with a type value, so one body serves
     * both a known type and an unknown one such as 999; the empty ticker exercises the fallback to
     * the title.
     */
    static final String PAYLOAD = "{\"body\":{\"title\":\"星河资讯\",\"text\":\"螺纹钢夜盘走强\",\"ticker\":\"\","
            + "\"after_open\":\"go_app\",\"play_sound\":\"true\"},\"display_type\":\"notification\","
            + "\"extra\":{\"dataType\":%d,\"contentId\":516382,\"detailId\":516382,\"title\":\"t\",\"content\":\"c\","
            + "\"pushId\":\"p-7\",\"serverIds\":[100],\"userTypes\":[0,1],\"appIds\":[\"x\"],"
            + "\"json\":{\"market\":\"SHFE\",\"instCode\":\"rb2505\"},\"createTime\":1700000000000}}";

    @Test
    public void pushGoesToDialogInFrontAndToNotificationBehind() throws Exception {
        Application app = AppHost.start();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowApplication shadowApp = shadowOf(app);
        // getNextStartedActivity pops one recorded intent per call, so this loop empties the
        // queue; without it the next read could return an activity started during setup instead of
        // the dialog.
        while (shadowApp.getNextStartedActivity() != null) {
            // drop what the main screen started itself
        }

        push(String.format(PAYLOAD, NotificationType.NEWS_MOVE.getValue()));
        // NEWS_MOVE pushed while MainActivity is resumed must start NotificationDialogActivity
        // carrying the parsed message as a Parcelable extra keyed by NotificationMessage's simple
        // name.
        Intent dialog = shadowApp.getNextStartedActivity();
        assertEquals(NotificationDialogActivity.class.getName(), dialog.getComponent().getClassName());
        NotificationMessage message = dialog.getParcelableExtra(NotificationMessage.class.getSimpleName());
        assertEquals("星河资讯", message.title);
        assertEquals("螺纹钢夜盘走强", message.text);
        assertEquals("an empty ticker falls back to the title", "星河资讯", message.ticker);
        assertEquals(NotificationType.NEWS_MOVE, message.type);
        // contentId arrives as the JSON number 516382 and is compared with the string "516382".
        assertEquals("516382", message.contentId);
        assertEquals("rb2505", message.json.getInstCode());
        assertEquals(1700000000000L, message.createTime);

        // Pausing and stopping the screen takes the app out of the foreground, which is what
        // switches routing from the dialog to the notification manager.
        main.pause().stop();
        ShadowNotificationManager notifications =
                shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        push(String.format(PAYLOAD, NotificationType.LIVE_TV.getValue()));
        assertNull("no dialog while in the background", shadowApp.getNextStartedActivity());
        List<Notification> shown = notifications.getAllNotifications();
        // Exactly one notification must exist, so the LIVE_TV push posted once and started no
        // activity.
        assertEquals(1, shown.size());
        Notification n = shown.get(0);
        assertEquals("星河资讯", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("螺纹钢夜盘走强", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The channel id is the text "Notification" followed by the type's value, so each type
        // gets its own channel.
        assertEquals("Notification" + NotificationType.LIVE_TV.getValue(), n.getChannelId());

        // Neither an unknown type nor a non-JSON string may add a notification or start an
        // activity; the count stays at the 1 from LIVE_TV.
        push(String.format(PAYLOAD, 999));
        push("not a push payload");
        assertEquals(1, notifications.getAllNotifications().size());
        assertNull(shadowApp.getNextStartedActivity());
    }

    /**
     * Wraps the payload as UTF-8 bytes in the Getui SDK's GTTransmitMessage and calls GtPush's
     * handler directly.
     */
    private static void push(String payload) {
        GtPush.getInstance().onReceiveMessageData(new GTTransmitMessage("appid", "task-1", "msg-1",
                payload.getBytes(StandardCharsets.UTF_8), "pkg", "cid-1"));
        // Runs the posted main-thread work so the dialog start or the notification exists before
        // the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
