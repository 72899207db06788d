package com.dx168.efsmobile.me;

import android.os.Looper;

import com.belromex.library.provider.ApiFactory;
import com.belromex.library.provider.ServerDomain;
import com.belromex.library.provider.serverConfig.ServerDomainType;
import com.dx168.efsmobile.AppHost;
import com.dx168.efsmobile.AppTestRunner;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.application.DxApplication;
import com.dx168.efsmobile.utils.Server;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings screen's server switch: a tap moves the app's domains from the product map to the test map (the
 * services platform has its own path there) and back, and the rebuilt clients still reach the stand-in.
 */
@RunWith(AppTestRunner.class)
public class ConfigDomainSwitchTest {

    @Test
    public void changeHostSwitchesBetweenProductAndTestMaps() throws Exception {
        AppHost.start();
        ConfigActivity config = Robolectric.buildActivity(ConfigActivity.class).setup().get();
        String[] expected = {"http://127.0.0.1:18080/SAAS/mic-yskj-gateway/", "http://127.0.0.1:18080/SAAS/"};
        assertEquals(expected[1], ServerDomain.get(ServerDomainType.SAAS));
        for (int i = 0; i < 2; i++) {
            config.findViewById(R.id.rl_changeHost).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(i == 0, DxApplication.isDebug());
            assertEquals(expected[i], ServerDomain.get(ServerDomainType.SAAS));
            assertTrue(ApiFactory.getSaasApi().queryDictVersion("m", "" + Server.VARIANT.serverId, "c", "globalSetting")
                    .toBlocking().first().isSuccess());
        }
    }
}
