package com.dx168.efsmobile.application;

import android.app.Application;
import android.content.Context;

import com.activeandroid.query.Select;
import com.dx168.efsmobile.AppHost;
import com.dx168.efsmobile.AppTestRunner;
import com.nortevio.data.customquote.InstCodeSQ;
import com.nortevio.tools.SharedPreferenceUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Remote config and code-table sync at the start, for a returning user who denies the start-up permissions.
 */
@RunWith(AppTestRunner.class)
public class StartSyncTest {

    @After
    public void leave() {
        Flow.closeAll();
    }

    /**
     * A returning user (consent given before) who denies the start-up permissions: the app goes on, and the start
     * has stored the stand-in's globalSetting and indexSetting, its channel config and its code table.
     */
    @Test
    public void permissionsDeniedStillSyncsConfigAndCodeTable() throws Exception {
        Application app = AppHost.start();
        SharedPreferenceUtil.saveString(app, "privacy_version", "1");
        Flow.follow(Flow.launcher(), Flow.MAIN, null);
        assertTrue("the start-up permissions were asked", Flow.denials > 0);
        Flow.until("code table synced", () -> SharedPreferenceUtil.getBoolean(app, "key_inst_update_ver3.7.3", false));
        Flow.until("channel config stored", () -> app.getSharedPreferences("AppConfig", Context.MODE_PRIVATE)
                .getString("channelConfig", "").contains("hideBottomTabs"));
        assertEquals(2, SharedPreferenceUtil.getLong(app, "key_new_globalSetting", 0));
        assertEquals(2, SharedPreferenceUtil.getLong(app, "key_index_setting", 0));
        assertTrue(new File(app.getFilesDir(), "globalSetting.json").isFile());
        assertTrue(new File(app.getFilesDir(), "indexSetting.json").isFile());
        InstCodeSQ gold = new Select().from(InstCodeSQ.class).where("stockId = ?", "au2706").executeSingle();
        assertNotNull(gold);
        assertEquals("沪金2706", gold.InstNm);
    }
}
