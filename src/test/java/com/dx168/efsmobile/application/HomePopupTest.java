/*
 * Runs one pass against the stub servers: a user and a home_popup banner are registered with
 * Stubs, the app is started, and the user is logged in through the user-center API and handed to
 * LoginActivity before MainActivity is launched. The Weex route then requests the ad, Flow.until
 * polls for the dialog, and the test taps the ad image and searches the started intents for the
 * web page. Flow.closeAll after each test closes the screens that Flow opened.
 */
package com.dx168.efsmobile.application;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.belromex.library.provider.ApiFactory;
import com.dx168.efsmobile.AppSteps;
import com.dx168.efsmobile.AppTestRunner;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.me.LoginActivity;
import com.dx168.efsmobile.utils.Server;
import com.dx168.efsmobile.webview.WebViewActivity;
import com.dx168.efsmobile.widgets.AdvertisementDialog;
import com.nortevio.data.AESUtil;
import com.nortevio.data.qh.UserInfo;
import com.nortevio.data.qh.UserResult;
import com.obnoria.weex.WxRouterProviderImpl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

import stubs.Stubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home pop-up ad: the home_popup banner served by the stand-in, once the home page asks for it
 * (Weex route home_adAlert), is queued in the main dialog queue, which the cloud watch-list pull of a logged-in user
 * releases; tapping the ad opens its page.
 */
@RunWith(AppTestRunner.class)
public class HomePopupTest {

    @After
    public void leave() {
        Flow.closeAll();
    }

    @Test
    public void homePopupAdShowsThroughTheDialogQueue() throws Exception {
        Stubs.http().addUser("13900000021", "popup123");
        // photoUrl points at the stub HTTP server, using the host from the efs.stubs system
        // property and Stubs.HTTP_PORT, so the ad image loads locally. systemTime is taken from
        // the current clock.
        Stubs.http().publishBanner("home_popup", "{\"id\":903,\"title\":\"弹窗\",\"seat\":\"home_popup\",\"photoUrl\":\"http://"
                + System.getProperty("efs.stubs") + ":" + Stubs.HTTP_PORT + "/ASSETS/ic_hz_share.png\","
                + "\"jumpUrl\":\"https://www.example.com/popup\",\"visiblePermissionType\":1,\"systemTime\":"
                + System.currentTimeMillis() + "}");
        Application app = AppSteps.agreedStart();
        // toBlocking().first() waits for the single login result. The phone number goes through
        // AESUtil.encrypt while the password is sent as is, matching the user added above.
        UserResult<UserInfo> login = ApiFactory.getUserCenterApi().login(AESUtil.encrypt("13900000021"), "popup123",
                Server.VARIANT.serverId, "", "", "HZCJ", "3.7.3", "test-device").toBlocking().first();
        assertTrue(login.isSuccess());
        // The login is recorded before the main screen starts, so that screen opens for a
        // logged-in user.
        LoginActivity.loginSuccess(app, login.data);

        Activity main = Flow.launch(new Intent(app, MainActivity.class));
        new WxRouterProviderImpl().navigation(main, "home_adAlert", new HashMap<>());
        // Both the type and the showing state are checked, because getLatestDialog returns
        // whichever dialog was created last.
        Flow.until("pop-up shown", () -> ShadowDialog.getLatestDialog() instanceof AdvertisementDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog popup = ShadowDialog.getLatestDialog();
        popup.findViewById(R.id.iv_page).performClick();
        // getNextStartedActivity pops started intents in order, so screens the main screen opened
        // earlier are skipped until WebViewActivity comes up. If none matches, page ends as null
        // and the assertion below fails.
        Intent page = shadowOf(app).getNextStartedActivity();
        while (page != null && !WebViewActivity.class.getName().equals(page.getComponent().getClassName())) {
            page = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The dialog closes after the tap rather than within it, so this is polled instead of
        // asserted at once.
        Flow.until("pop-up closed after the tap", () -> !popup.isShowing());
    }
}
