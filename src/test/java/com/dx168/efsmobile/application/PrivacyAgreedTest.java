package com.dx168.efsmobile.application;

import android.app.Application;

import com.dx168.efsmobile.AppHost;
import com.dx168.efsmobile.AppTestRunner;
import com.nortevio.tools.SharedPreferenceUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;

/**
 * Privacy consent agreed at the first start: the consent is uploaded and the server's protocol version recorded,
 * and with the start-up permissions granted the app goes on to the main screen. (One start per JVM: PrivacyHelper keeps the first application.)
 */
@RunWith(AppTestRunner.class)
public class PrivacyAgreedTest {

    @After
    public void leave() {
        Flow.closeAll();
    }

    /** Agreeing uploads the consent, which records the server's protocol version; the permissions are then asked. */
    @Test
    public void privacyAgreedIsRecordedAndTheAppGoesOn() throws Exception {
        Application app = AppHost.start();
        Flow.grantAll();
        Flow.follow(Flow.launcher(), Flow.MAIN, dialog -> Flow.click(dialog, "同意"));
        Flow.until("consent recorded", () -> !SharedPreferenceUtil.getString(app, "privacy_version", "").isEmpty());
        assertEquals(SharedPreferenceUtil.getString(app, "privacy_net_version", ""),
                SharedPreferenceUtil.getString(app, "privacy_version", ""));
    }
}
