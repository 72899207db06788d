package com.dx168.efsmobile.application;

import android.app.Application;

import com.dx168.efsmobile.AppHost;
import com.dx168.efsmobile.AppTestRunner;
import com.nortevio.tools.SharedPreferenceUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;

/**
 * Privacy consent declined at the first start: the guest goes on to the main screen without the permission
 * request, and no consent is recorded. (One start per JVM: PrivacyHelper keeps the first application.)
 */
@RunWith(AppTestRunner.class)
public class PrivacyDeclinedTest {

    @After
    public void leave() {
        Flow.closeAll();
    }

    /** Declining, then browsing as a guest, skips the permission request and still reaches the main screen. */
    @Test
    public void privacyDeclinedStillGoesOnAsGuest() throws Exception {
        Application app = AppHost.start();
        AtomicInteger answers = new AtomicInteger();
        Flow.follow(Flow.launcher(), Flow.MAIN, dialog -> {
            if (answers.get() == 0 && Flow.click(dialog, "取消") || answers.get() == 1 && Flow.click(dialog, "游客浏览")) {
                answers.incrementAndGet();
            }
        });
        assertEquals(2, answers.get());
        assertEquals("", SharedPreferenceUtil.getString(app, "privacy_version", ""));
    }
}
