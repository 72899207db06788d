package com.dx168.efsmobile.notification;

import android.support.v7.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dx168.efsmobile.AppHost;
import com.dx168.efsmobile.AppTestRunner;
import com.dx168.efsmobile.application.MainActivity;
import com.dx168.efsmobile.application.SplashActivity;
import com.dx168.efsmobile.getui.PushTestUtil;
import com.dx168.efsmobile.me.MessageActivity;
import com.dx168.efsmobile.notification.dialog.CommonNotificationDialog;
import com.dx168.efsmobile.webview.ArticleWebViewActivity;
import com.dx168.efsmobile.webview.Navigation;
import com.dx168.efsmobile.webview.Navigator;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTTransmitMessage;
import com.nortevio.notification.NotificationMessage;
import com.nortevio.notification.NotificationType;
import com.obnoria.push.GtPush;
import com.obnoria.weex.view.AbsWeexFragment;

import org.apache.weex.WXSDKInstance;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import stubs.Stubs;

import static com.dx168.efsmobile.AppSteps.callback;
import static com.dx168.efsmobile.AppSteps.idle;
import static com.dx168.efsmobile.AppSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The push jobs from the main screen on: the push client id registered with the server, a push lighting the red dot
 * of the Weex page, the in-app dialog of a push ("知道了" / "去看看"), an offline push handed to the main screen, the
 * notification-permission prompt, the debug push test, and the system notification's tap reaching the app's receiver
 * and opening the message's screen (through the splash when the main screen is gone).
 */
@RunWith(AppTestRunner.class)
public class NotificationJobsTest {
    static final String PAYLOAD = "{\"body\":{\"title\":\"星河资讯\",\"text\":\"沪铜午后拉升\",\"ticker\":\"\"},"
            + "\"display_type\":\"notification\",\"extra\":{\"dataType\":%d,\"contentId\":%d,\"pushId\":\"p-%d\","
            + "\"createTime\":%d}}";

    private static String payload(NotificationType type, long contentId) {
        return String.format(PAYLOAD, type.getValue(), contentId, contentId, System.currentTimeMillis());
    }

    /**
     * One flow, as one app process sees it: the push stack (processor, handlers, chat proxy) is set up once per
     * process with the application of its start.
     */
    @Test
    public void pushFromClientIdToDialogNotificationTapOfflinePushPromptAndPushTest() throws Exception {
        Application app = AppHost.start();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        ShadowApplication shadowApp = shadowOf(app);
        while (shadowApp.getNextStartedActivity() != null) {
            // drop what the main screen started itself
        }
        // The push client id is registered with the server; a push lights the red dot of the Weex page
        String clientId = PushManager.getInstance().getClientid(app);
        waitFor(() -> savedTokens().contains(clientId));
        Fragment news = main.get().getSupportFragmentManager().findFragmentByTag("NewsFragment");
        Field field = AbsWeexFragment.class.getDeclaredField("mInstance");
        field.setAccessible(true);
        List<Object> dots = new ArrayList<>();
        ((WXSDKInstance) field.get(news)).callModuleMethod("WXCommonModule", "hasNewMsg", callback(dots));
        assertEquals(false, dots.get(dots.size() - 1));

        // In front, the push becomes the dialog of its type; "去看看" opens its screen
        push(payload(NotificationType.SYSTEM_NOTIFY, 7));
        assertEquals(true, dots.get(dots.size() - 1));
        Intent start = shadowApp.getNextStartedActivity();
        assertEquals(NotificationDialogActivity.class.getName(), start.getComponent().getClassName());
        ActivityController<NotificationDialogActivity> first =
                Robolectric.buildActivity(NotificationDialogActivity.class, start).setup();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CommonNotificationDialog);
        View root = dialog.getWindow().getDecorView();
        assertTrue(hasText(root, NotificationType.SYSTEM_NOTIFY.getDesc()));
        assertTrue(hasText(root, "沪铜午后拉升"));
        assertTrue(hasText(root, "知道了"));
        assertTrue(clickText(root, "去看看"));
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(MessageActivity.class.getName(), shadowApp.getNextStartedActivity().getComponent().getClassName());
        assertTrue(first.get().isFinishing());
        first.pause().stop().destroy();

        // "知道了" only closes
        push(payload(NotificationType.LIVE_TV, 8));
        start = shadowApp.getNextStartedActivity();
        ActivityController<NotificationDialogActivity> second =
                Robolectric.buildActivity(NotificationDialogActivity.class, start).setup();
        idle();
        Dialog live = ShadowDialog.getLatestDialog();
        assertTrue(hasText(live.getWindow().getDecorView(), NotificationType.LIVE_TV.getDesc()));
        assertTrue(clickText(live.getWindow().getDecorView(), "知道了"));
        idle();
        assertNull(shadowApp.getNextStartedActivity());
        assertTrue(second.get().isFinishing());
        second.pause().stop().destroy();

        // An offline push handed to the main screen opens the message's screen
        main.newIntent(new Intent(app, MainActivity.class).putExtra("pushMsg", payload(NotificationType.NEWS_MOVE, 9)));
        idle();
        Intent article = shadowApp.getNextStartedActivity();
        assertEquals(ArticleWebViewActivity.class.getName(), article.getComponent().getClassName());

        // With notifications off, a booking's prompt leads to the app's settings page
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(manager).setNotificationsEnabled(false);
        Navigator.navigate(Navigation.fromJson("{\"type\":456}"), main.get());
        idle();
        Fragment prompt = main.get().getSupportFragmentManager().findFragmentByTag("PermissionDialog");
        View promptView = ((android.support.v4.app.DialogFragment) prompt).getDialog().getWindow().getDecorView();
        assertTrue(hasText(promptView, "预约成功"));
        assertTrue(clickText(promptView, "前往开启"));
        idle();
        Intent settings = shadowApp.getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getData().toString());
        shadowOf(manager).setNotificationsEnabled(true);

        // The debug push test: a type, then a delay, then its message goes through the processor
        PushTestUtil.showPushSelectDialog(main.get());
        idle();
        AlertDialog types = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = types.getListView();
        assertEquals(NotificationType.NEWS_MOVE.getDesc(), list.getAdapter().getItem(0));
        list.performItemClick(null, 0, 0);
        idle();
        AlertDialog times = (AlertDialog) ShadowDialog.getLatestDialog();
        times.getListView().performItemClick(null, 0, 0);
        idle();
        Intent test = shadowApp.getNextStartedActivity();
        assertEquals(NotificationDialogActivity.class.getName(), test.getComponent().getClassName());
        NotificationMessage message = test.getParcelableExtra(NotificationMessage.class.getSimpleName());
        assertEquals(NotificationType.NEWS_MOVE, message.type);
        assertEquals("Ag(T+D)", message.json.getInstCode());

        // Behind, a system notification whose tap reaches the app's receiver and opens the article
        main.pause().stop();
        push(payload(NotificationType.NEWS_MOVE, 620001));
        assertNull("in the background no dialog", shadowApp.getNextStartedActivity());
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        app.sendBroadcast(tap);
        idle();
        Intent opened = shadowApp.getNextStartedActivity();
        assertEquals(ArticleWebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(ArticleWebViewActivity.buildIntent(app, 620001).getExtras().toString(),
                opened.getExtras().toString());

        // the same tap once the main screen is gone starts the app from its splash, which hands the message on
        main.destroy();
        app.sendBroadcast(tap);
        idle();
        opened = shadowApp.getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getBooleanExtra(SplashActivity.KEY_IS_NOTIFICATION_NAVIGATION, false));
        NotificationMessage handed = opened.getParcelableExtra(NotificationMessage.class.getSimpleName());
        assertEquals("620001", handed.contentId);

        // The splash, once the app is ready (terms agreed), opens the main screen with the article above it
        shadowApp.grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        Robolectric.buildActivity(SplashActivity.class, opened).setup();
        List<String> screens = new ArrayList<>();
        for (int i = 0; i < 500 && !screens.contains(ArticleWebViewActivity.class.getName()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
            Dialog terms = ShadowDialog.getLatestDialog();
            if (terms != null && terms.isShowing()) {
                clickText(terms.getWindow().getDecorView(), "同意");
            }
            for (Intent next; (next = shadowApp.getNextStartedActivity()) != null; ) {
                screens.add(next.getComponent().getClassName());
            }
        }
        assertEquals(2, screens.size());
        assertTrue(screens.toString(), screens.containsAll(
                Arrays.asList(MainActivity.class.getName(), ArticleWebViewActivity.class.getName())));
    }

    private static List<String> savedTokens() {
        List<String> tokens = new ArrayList<>();
        for (Map<String, String> form : Stubs.http().received()) {
            tokens.add(form.get("deviceToken"));
        }
        return tokens;
    }

    private static void push(String payload) {
        GtPush.getInstance().onReceiveMessageData(new GTTransmitMessage("appid", "task-1", "msg-1",
                payload.getBytes(StandardCharsets.UTF_8), "pkg", "cid-1"));
        idle();
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean clickText(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
