/*
 * Follows one user's VIP permission list through login, a granted permission, a repeated load and
 * logout, checking the helper's answers, the bus events and what the VIP tab's Weex page is told.
 * A Changes subscriber on the Otto bus counts PermissionChangeEvent posts. Once the Weex page is
 * open, the counts are checked relative to a saved value instead of as totals. loadUserPermission
 * reports through a callback, which the test awaits by clearing a one-element boolean array before
 * each call and waiting for it to turn true.
 */
package com.nortevio.chart.config;

import android.app.Application;
import android.support.v4.app.Fragment;

import com.dx168.efsmobile.AppHost;
import com.dx168.efsmobile.AppTestRunner;
import com.dx168.efsmobile.application.MainActivity;
import com.dx168.efsmobile.me.ConfigActivity;
import com.nortevio.chart.service.UserPermissionApi;
import com.nortevio.tools.BusProvider;
import com.obnoria.weex.view.AbsWeexFragment;
import com.squareup.otto.Subscribe;

import org.apache.weex.WXSDKInstance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import stubs.Stubs;

import static com.dx168.efsmobile.AppSteps.callback;
import static com.dx168.efsmobile.AppSteps.idle;
import static com.dx168.efsmobile.AppSteps.loginAs;
import static com.dx168.efsmobile.AppSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The VIP permission service against the permission stand-in: nothing is granted until the stand-in grants it, a
 * grant shows after the next load (with one change event per real change) on the VIP tab's Weex page too, VIP
 * indexes follow their function, and logout drops the list but keeps the "had a permission" flag the code keeps.
 */
@RunWith(AppTestRunner.class)
public class UserPermissionJobsTest {

    public static class Changes {
        final AtomicInteger count = new AtomicInteger();

        @Subscribe
        public void on(UserPermissionHelper.PermissionChangeEvent event) {
            count.incrementAndGet();
        }
    }

    @Test
    public void grantedOnlyByTheStandInKeptAsFlagAfterLogout() throws Exception {
        Application app = AppHost.start();
        // A one-element array lets the callback lambda write the answer.
        boolean[] answered = new boolean[1];
        UserPermissionHelper.loadUserPermission(app, ok -> answered[0] = ok);
        // Read right after the call returns, so this holds only if the logged-out answer is
        // delivered synchronously.
        assertTrue("logged out: answered at once, nothing asked", answered[0]);
        assertFalse(UserPermissionHelper.hasOnePermissionIgnoreLogout(app));
        assertTrue("index names outside VIP are open", UserPermissionHelper.hasPermissionByIndexName(app, "MACD"));

        Changes changes = new Changes();
        BusProvider.getInstance().register(changes);
        String phone = "13600002201";
        Stubs.http().addUser(phone, "test1234");
        loginAs(app, phone);
        waitFor(() -> !UserPermissionHelper.getUserPermissionCache(app).isEmpty());
        // The login's own load counts as exactly one change, even though it grants nothing.
        assertEquals(1, changes.count.get());
        assertFalse(UserPermissionHelper.hasPermission(app, UserPermissionApi.FUNC_HJJT));
        assertFalse(UserPermissionHelper.hasOnePermission(app));
        assertFalse(UserPermissionHelper.hasPermissionByIndexName(app, "黄金阶梯"));

        // The VIP tab's Weex page asks for its permission and listens for changes
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        main.findViewById(MainActivity.NavigateType.VIP.resID).performClick();
        idle();
        Fragment vip = main.getSupportFragmentManager().findFragmentByTag("vipFragment");
        // The Weex instance is private in AbsWeexFragment, so it is read by reflection to call the
        // module method as the page itself would.
        Field field = AbsWeexFragment.class.getDeclaredField("mInstance");
        field.setAccessible(true);
        List<Object> page = new ArrayList<>();
        ((WXSDKInstance) field.get(vip)).callModuleMethod("WXCommonModule", "hasPermission",
                UserPermissionApi.FUNC_HJJT, true, callback(page));
        assertEquals(Collections.singletonList(false), page);
        // Later counts are measured from here, so any events from opening the main screen stay out
        // of the checks.
        int before = changes.count.get();

        Stubs.http().grantPermission(phone, UserPermissionApi.FUNC_HJJT, true);
        answered[0] = false;
        // The grant exists only in the HTTP stub until this load fetches it.
        UserPermissionHelper.loadUserPermission(app, ok -> answered[0] = ok);
        waitFor(() -> answered[0]);
        assertEquals(before + 1, changes.count.get());
        // The page is told again after the change, now with true.
        assertEquals(true, page.get(page.size() - 1));
        assertTrue(UserPermissionHelper.hasPermission(app, UserPermissionApi.FUNC_HJJT));
        assertFalse(UserPermissionHelper.hasPermission(app, UserPermissionApi.FUNC_TJX));
        assertTrue(UserPermissionHelper.hasPermissionByIndexName(app, "黄金阶梯"));
        assertFalse(UserPermissionHelper.hasPermissionByIndexName(app, "太极线"));
        assertTrue(UserPermissionHelper.hasOnePermission(app));

        // A second load with the list unchanged.
        answered[0] = false;
        UserPermissionHelper.loadUserPermission(app, ok -> answered[0] = ok);
        waitFor(() -> answered[0]);
        assertEquals("an unchanged list is not saved again", before + 1, changes.count.get());

        ConfigActivity.logout(app);
        idle();
        // Logout empties the list, which counts as one more change and tells the page false.
        assertEquals(before + 2, changes.count.get());
        assertEquals(false, page.get(page.size() - 1));
        assertTrue(UserPermissionHelper.getUserPermissionCache(app).isEmpty());
        assertFalse(UserPermissionHelper.hasPermission(app, UserPermissionApi.FUNC_HJJT));
        assertFalse(UserPermissionHelper.hasPermissionByIndexName(app, "黄金阶梯"));
        assertTrue("the flag survives logout", UserPermissionHelper.hasOnePermissionIgnoreLogout(app));
        BusProvider.getInstance().unregister(changes);
    }
}
