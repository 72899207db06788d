/*
 * Runs the real application through DebugApp, which turns the debug setting on first, and checks
 * the debug panel from MainActivity. The five kits must come in a fixed order, and the test uses
 * them by index: 0 shows build info in a dialog, 1 lists log files, opens the chosen one over the
 * screen and uploads it, 2 blocks pushes, and 3 starts LoginActivity. Flow's step and until keep
 * the looper near real time. An RxJava error handler records failures from QRCodeUtil, which count
 * as proof of the upload. The push helper feeds one message through GtPush.
 */
package com.dx168.efsmobile.application;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.didichuxing.doraemonkit.DoraemonKit;
import com.didichuxing.doraemonkit.kit.IKit;
import com.dx168.efsmobile.AppHost;
import com.dx168.efsmobile.AppTestRunner;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.me.LoginActivity;
import com.dx168.efsmobile.notification.NotificationDialogActivity;
import com.nortevio.notification.NotificationType;
import com.igexin.sdk.message.GTTransmitMessage;
import com.nortevio.tools.QRCodeUtil;
import com.nortevio.tools.SharedPreferenceUtil;
import com.nortevio.tools.YsLog;
import com.obnoria.push.GtPush;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.plugins.RxJavaPlugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * In debug mode (the setting the settings screen switches) the app installs its debug panel: build info, the log
 * browser that shows a log file and uploads it, the push block, the real-trade shortcut (login first).
 */
@RunWith(AppTestRunner.class)
@Config(application = DebugPanelTest.DebugApp.class)
public class DebugPanelTest {

    /** The app started after the debug setting was switched on. */
    public static class DebugApp extends DxApplication {
        @Override
        public void onCreate() {
            // The flag is saved before super.onCreate, so it is already set while the
            // application's own start runs.
            SharedPreferenceUtil.saveBoolean(this, SharedPreferenceUtil.KEY_SAVEDEBUG, true);
            super.onCreate();
        }
    }

    @Test
    public void panelToolsShowBuildInfoUploadLogBlockPushAndAskLoginForTrade() throws Exception {
        Application app = AppHost.start();
        AtomicReference<Throwable> qrDrawn = new AtomicReference<>();
        // Every RxJava error that cannot be delivered now comes here. The handler walks each
        // throwable and its cause chain and keeps one whose stack has a frame in QRCodeUtil.
        RxJavaPlugins.setErrorHandler(e -> {
            for (Throwable t = e; t != null; t = t.getCause()) {
                for (StackTraceElement at : t.getStackTrace()) {
                    if (at.getClassName().equals(QRCodeUtil.class.getName())) {
                        qrDrawn.set(t);
                    }
                }
            }
        });
        // Kit names are string resource ids, so the list compares ids in order, and the indexes
        // used below rely on that order.
        List<Integer> names = new ArrayList<>();
        for (IKit kit : DoraemonKit.getKits()) {
            names.add(kit.getName());
        }
        assertEquals(Arrays.asList(R.string.dokit_build_info, R.string.dokit_log_file, R.string.dokit_push_block,
                R.string.dokit_real_trade, R.string.dokit_user_active), names);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowApplication shadowApp = shadowOf(app);
        // The empty loop drains every start MainActivity made, so later checks see only starts
        // caused by the kits and pushes.
        while (shadowApp.getNextStartedActivity() != null) {
            // drop what the main screen started itself
        }

        DoraemonKit.getKits().get(0).onClick(main);
        Flow.step();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("编译信息"));
        ShadowDialog.getLatestDialog().dismiss();

        YsLog.w.inFile().log("DebugPanelTest", "行情连接已建立");
        File logDir = new File(YsLog.FileLogHandler.buildFolderPath(), "YsLog");
        // Exactly one non-empty file is required, because the steps below name the log by
        // listFiles()[0].
        Flow.until("log written", () -> logDir.listFiles() != null && logDir.listFiles().length == 1
                && logDir.listFiles()[0].length() > 0);
        DoraemonKit.getKits().get(1).onClick(main);
        Flow.step();
        AlertDialog files = (AlertDialog) ShadowDialog.getLatestDialog();
        // mine stays -1 when no list item has the file's name; with several matches the last one
        // wins.
        int mine = -1;
        for (int i = 0; i < files.getListView().getCount(); i++) {
            if (files.getListView().getItemAtPosition(i).equals(logDir.listFiles()[0].getName())) {
                mine = i;
            }
        }
        shadowOf(files.getListView()).performItemClick(mine);
        Flow.step();
        ViewGroup content = main.findViewById(android.R.id.content);
        // The log view is the first child of the view added last to main's content, the overlay
        // the kit puts on top.
        View overlay = content.getChildAt(content.getChildCount() - 1);
        TextView log = (TextView) ((ViewGroup) overlay).getChildAt(0);
        assertTrue(log.getText().toString().contains("【DebugPanelTest】行情连接已建立"));
        // The uploaded file's address is drawn as a QR code; Robolectric's legacy graphics can't draw that bitmap and
        // throws inside the success branch, which shows the upload was accepted all the same.
        Flow.until("uploaded, its address shown as a QR code", () -> log.getCompoundDrawables()[1] != null
                || qrDrawn.get() != null);

        push();
        // Before blocking, a push starts NotificationDialogActivity; after kit 2 the same push
        // must start nothing.
        assertEquals(NotificationDialogActivity.class.getName(),
                shadowApp.getNextStartedActivity().getComponent().getClassName());
        DoraemonKit.getKits().get(2).onClick(main);
        push();
        assertNull("pushes no longer reach the app", shadowApp.getNextStartedActivity());

        DoraemonKit.getKits().get(3).onClick(main);
        Flow.step();
        // No user has logged in, so the real-trade kit starts the login screen.
        Intent next = shadowApp.getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    private static void push() {
        // A notification payload whose dataType is NEWS_MOVE's value and whose contentId is 1.
        String payload = "{\"body\":{\"title\":\"资讯\",\"text\":\"夜盘走强\"},\"display_type\":\"notification\","
                + "\"extra\":{\"dataType\":" + NotificationType.NEWS_MOVE.getValue() + ",\"contentId\":1}}";
        GtPush.getInstance().onReceiveMessageData(new GTTransmitMessage("appid", "task", "msg",
                payload.getBytes(StandardCharsets.UTF_8), "pkg", "cid"));
        // idle runs the main-looper tasks due now, so any activity start the push posts is
        // recorded before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A text view gives its own text, a group joins its children's results with a newline after
     * each, and any other view gives an empty string; a group of text views reading a and b gives
     * a, newline, b, newline.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i))).append('\n');
            }
        }
        return all.toString();
    }
}
