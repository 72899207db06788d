package com.nortevio.tools;

import android.app.Application;
import android.os.Looper;

import com.dx168.efsmobile.AppHost;
import com.dx168.efsmobile.AppTestRunner;
import com.obnoria.weex.navigate.WeexBundleManager;
import com.obnoria.weex.service.JsBundleDownloadService;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.File;

import stubs.Stubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The bus (BusProvider) in the Weex bundle update: JsBundleDownloadService posts "download finished" from its io
 * thread, and WeexBundleManager (registered at the app's start) takes it on the main thread, where it records the
 * downloaded version as the latest.
 */
@RunWith(AppTestRunner.class)
public class BusProviderTest {

    @Test
    public void backgroundPostIsDeliveredOnMainThread() throws Exception {
        Application app = AppHost.start();
        WeexBundleManager manager = WeexBundleManager.getInstance();
        JsBundleDownloadService.getInstance().startDownload(
                "http://127.0.0.1:" + Stubs.HTTP_PORT + "/WEEX/jsbundle/home_page/1.0.0/home_page.js",
                "home_page", "9.0.0", 1, manager.getJsBundleVersionDir("home_page", "9.0.0"));
        File bundle = new File(manager.getBundleFilePath("home_page", "9.0.0"));
        for (int i = 0; i < 100 && !bundle.exists(); i++) {
            Thread.sleep(100);
        }
        assertTrue(bundle.exists());
        Thread.sleep(500);
        assertNotEquals("not handled on the io thread", "9.0.0", SharedPreferenceUtil.getString(app, "home_page", ""));

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("9.0.0", SharedPreferenceUtil.getString(app, "home_page", ""));
    }
}
