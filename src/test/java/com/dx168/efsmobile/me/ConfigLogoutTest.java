/*
 * Builds a full session before the settings screen opens. It logs in, waits for the permissions
 * and the chat id to load, logs into chat, connects trade to the stub's port, and writes 3 MiB of
 * zeros into the cache directory. The screen is then checked for the shown cache size, its
 * clearing, and logout. Each effect is awaited by polling because it arrives asynchronously.
 */
package com.dx168.efsmobile.me;

import android.app.Application;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dx168.efsmobile.AppHost;
import com.dx168.efsmobile.AppTestRunner;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.chat.ChatProxy;
import com.nortevio.chart.config.UserPermissionHelper;
import com.nortevio.tools.UserHelper;
import com.obnoria.trade.TradeProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubs.trade.TradeStub;

import static com.dx168.efsmobile.AppSteps.loginAs;
import static org.junit.Assert.assertEquals;
import static com.dx168.efsmobile.me.VerifyLoginTest.idle;
import static com.dx168.efsmobile.me.VerifyLoginTest.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings screen of a logged-in user: the cache size is shown and cleared to zero, and logout clears the stored
 * user, the chat session, the trade connection and the loaded permissions, then closes the screen.
 */
@RunWith(AppTestRunner.class)
public class ConfigLogoutTest {

    @Test
    public void cacheShownAndClearedLogoutClearsSession() throws Exception {
        Application app = AppHost.start();
        loginAs(app, "13800000000");
        waitFor(() -> !UserPermissionHelper.getUserPermissionCache(app).isEmpty());
        waitFor(() -> !TextUtils.isEmpty(UserHelper.getInstance().getUserInfo().getHxid()));
        // Chat login is called only after the chat id has been polled for above.
        ChatProxy.getInstance().login(null);
        waitFor(() -> ChatProxy.getInstance().isLoggedIn());
        TradeProxy.getInstance().setServer("127.0.0.1", TradeStub.PORT);
        TradeProxy.getInstance().connect(false);
        waitFor(() -> TradeProxy.getInstance().isConnected());
        try (FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), "cached.bin"))) {
            // 3 * 1024 * 1024 zero bytes, so the shown size starts with "3." when it is reported
            // in megabytes.
            out.write(new byte[3 * 1024 * 1024]);
        }

        ConfigActivity config = Robolectric.buildActivity(ConfigActivity.class).setup().get();
        idle();
        View clearCache = config.findViewById(R.id.rl_clearCache);
        TextView size = clearCache.findViewById(R.id.tv_right);
        assertTrue(size.getText().toString(), size.getText().toString().startsWith("3."));
        clearCache.performClick();
        waitFor(() -> "清除缓存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(size.getText().toString(), size.getText().toString().startsWith("0"));
        // Clearing must remove every file in the cache directory, including the one written above.
        assertEquals(0, app.getCacheDir().listFiles().length);

        View logout = config.findViewById(R.id.btn_logout);
        assertEquals(View.VISIBLE, logout.getVisibility());
        logout.performClick();
        idle();
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertFalse(UserHelper.getInstance().isLogin());
        assertTrue(UserPermissionHelper.getUserPermissionCache(app).isEmpty());
        waitFor(() -> !ChatProxy.getInstance().isLoggedIn());
        waitFor(() -> !TradeProxy.getInstance().isConnected());
        // The screen is expected to close within one second of main-looper time, which idleFor
        // advances before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(config.isFinishing());
    }

}
