package com.dx168.efsmobile.application;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.dx168.efsmobile.AppSteps;
import com.dx168.efsmobile.AppTestRunner;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.checkUpdate.UpdateDialog;
import com.dx168.efsmobile.utils.AppConfigHelper;
import com.dx168.efsmobile.utils.Server;
import com.nortevio.data.ChannelConfigBean;
import com.nortevio.tools.SharedPreferenceUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Map;

import stubs.Stubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * MainActivity's jobs against the stand-ins: tab navigation and deep links, the home float banner, the
 * update check and the device attribution callback.
 */
@RunWith(AppTestRunner.class)
public class MainJobsTest {

    @After
    public void leave() {
        Flow.closeAll();
    }

    private static Activity main(Intent extras) throws Exception {
        // The previous test's main screen selected the news tab in this process; a new one within the tab's 1.5 s
        // double-tap window would take its own first selection for a refresh tap.
        Thread.sleep(1600);
        Application app = AppSteps.agreedStart();
        return Flow.launch(extras.setClass(app, MainActivity.class));
    }

    private static boolean selected(Activity main, int tab) {
        return main.findViewById(tab).isSelected();
    }

    /** selectedIndex, navigateType and the /quote deep link pick the tab; the trade tab asks a guest to log in. */
    @Test
    public void tabsFollowExtrasDeepLinksAndTradeAsksLogin() throws Exception {
        Activity main = main(new Intent().putExtra(MainActivity.ARG_SELECTED_INDEX, MainActivity.NavigateType.QUOTE.index));
        assertTrue(selected(main, R.id.tv_quote));
        assertFalse(selected(main, R.id.tv_news));

        Flow.newIntent(main, new Intent().putExtra(MainActivity.INTNET_NAVIGATE_TYPE, MainActivity.NavigateType.ME));
        assertTrue(selected(main, R.id.tv_me));
        main.findViewById(R.id.tv_news).performClick();
        assertTrue(selected(main, R.id.tv_news));
        Flow.newIntent(main, new Intent(Intent.ACTION_VIEW, Uri.parse("efs://app/quote")));
        assertTrue(selected(main, R.id.tv_quote));

        Application app = main.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // screens started before the tap
        }
        main.findViewById(R.id.tv_trade).performClick();
        Flow.step();
        assertFalse(selected(main, R.id.tv_trade));
        assertTrue(selected(main, R.id.tv_quote));
        Intent login = shadowOf(app).getNextStartedActivity();
        assertNotNull("a login screen is started", login);
        assertTrue(login.toString(), login.getComponent().getClassName().contains("Login"));
    }

    /** A channel config that hides a tab and names one the app lacks: the other tabs take the places left. */
    @Test
    public void channelConfigHidesItsTabs() throws Exception {
        ChannelConfigBean config = new ChannelConfigBean();
        config.hideBottomTabs = Arrays.asList("VIP", "LIVE");
        Map<String, Object> configs = ReflectionHelpers.getField(AppConfigHelper.getInstance(), "configMap");
        configs.put(AppConfigHelper.KEY_CHANNEL_CONFIG, config);
        try {
            Activity main = main(new Intent());
            assertEquals(3, MainActivity.NavigateType.ME.index);
            main.findViewById(R.id.tv_me).performClick();
            assertTrue(selected(main, R.id.tv_me));
        } finally {
            configs.remove(AppConfigHelper.KEY_CHANNEL_CONFIG);
            for (MainActivity.NavigateType type : MainActivity.NavigateType.values()) {
                type.index = type.ordinal();
            }
        }
    }

    /** A served home float banner floats over the news tab only, and closing it keeps it away. */
    @Test
    public void homeFloatBannerShowsOnNewsTabUntilClosed() throws Exception {
        Stubs.http().publishBanner("home_float", "{\"id\":902,\"title\":\"浮窗\",\"seat\":\"home_float\",\"photoUrl\":\"http://"
                + System.getProperty("efs.stubs") + ":" + Stubs.HTTP_PORT + "/ASSETS/ic_hz_share.png\","
                + "\"jumpUrl\":\"https://www.example.com/float\",\"visiblePermissionType\":1}");
        Activity main = main(new Intent());
        Flow.until("float shown", () -> main.findViewById(R.id.rl_container) != null
                && main.findViewById(R.id.rl_container).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.tv_quote).performClick();
        Flow.step();
        assertTrue(main.findViewById(R.id.rl_container).getVisibility() != View.VISIBLE);
        main.findViewById(R.id.tv_news).performClick();
        Flow.step();
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_container).getVisibility());
        main.findViewById(R.id.btn).performClick();
        Flow.step();
        assertTrue(main.findViewById(R.id.rl_container).getVisibility() != View.VISIBLE);
    }

    /** A newer release on the stand-in brings up the update dialog; ignoring it stores that version. */
    @Test
    public void newerVersionOffersUpdateDialog() throws Exception {
        Stubs.http().publishRelease("{\"version\":\"3.8.0\",\"title\":\"发现新版本\",\"content\":\"行情更快\","
                + "\"downloadUrl\":\"https://download.example/efs-3.8.0.apk\",\"forceUpdate\":false}");
        Activity main = main(new Intent());
        Flow.until("update dialog", () -> ShadowDialog.getLatestDialog() instanceof UpdateDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("行情更快", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        dialog.findViewById(R.id.tv_ignore).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("3.8.0", SharedPreferenceUtil.getString(main, "key_update_ignored_version", ""));
    }

    /** The main screen's start sends the device attribution callback to the stand-in. */
    @Test
    public void deviceAttributionReachesStandIn() throws Exception {
        Activity main = main(new Intent());
        Flow.until("attribution received", () -> attribution() != null);
        Map<String, String> form = attribution();
        assertEquals(main.getPackageName(), form.get("appId"));
        assertEquals(String.valueOf(Server.VARIANT.serverId), form.get("serverId"));
    }

    private static Map<String, String> attribution() {
        for (Map<String, String> form : Stubs.http().received()) {
            if (String.valueOf(form.get("path")).endsWith("spread/tnews/android/local/click")) {
                return form;
            }
        }
        return null;
    }
}
