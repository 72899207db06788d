/*
 * Publishes a start_Page banner on the stub HTTP server, starts the app and follows the launcher
 * until SplashActiveActivity is reached. It then covers both exits: skipping, and tapping the ad.
 */
package com.dx168.efsmobile.application;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.dx168.efsmobile.AppSteps;
import com.dx168.efsmobile.AppTestRunner;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.webview.WebViewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.Stubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The splash ad when the banner stand-in serves one: shown before the main screen, skipped or tapped.
 */
@RunWith(AppTestRunner.class)
public class SplashAdTest {

    @After
    public void leave() {
        Flow.closeAll();
    }

    /** A served start-page ad is shown before the main screen; skipping leaves it, tapping opens its page first. */
    @Test
    public void splashAdIsShownThenSkippedOrTapped() throws Exception {
        Stubs.http().publishBanner("start_Page", "{\"id\":901,\"title\":\"开屏\",\"seat\":\"start_Page\",\"photoUrl\":\"http://"
                + System.getProperty("efs.stubs") + ":" + Stubs.HTTP_PORT + "/ASSETS/ic_hz_share.png\","
                + "\"jumpUrl\":\"https://www.example.com/ad\",\"visiblePermissionType\":1}");
        Application app = AppSteps.agreedStart();
        // follow returns the first activity of the given class along the start-up chain, here the
        // ad screen.
        Activity ad = Flow.follow(Flow.launcher(), SplashActiveActivity.class.getName(), null);
        assertTrue(((TextView) ad.findViewById(R.id.tv_jump)).getText().toString().startsWith("跳过"));
        ad.findViewById(R.id.tv_jump).performClick();
        // Skipping must start MainActivity as the very next intent and finish the ad screen.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(ad.isFinishing());

        // A second ad screen is launched with the same splashActiveKey extra the first one
        // received, so it shows the same banner. The cast selects the Parcelable overload of
        // putExtra.
        Activity again = Flow.launch(new Intent(app, SplashActiveActivity.class)
                .putExtra("splashActiveKey", (android.os.Parcelable) ad.getIntent().getParcelableExtra("splashActiveKey")));
        again.findViewById(R.id.iv_page).performClick();
        // Tapping the ad image starts WebViewActivity for the banner's page.
        next = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
    }
}
