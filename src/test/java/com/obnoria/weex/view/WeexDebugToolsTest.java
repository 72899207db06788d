/*
 * Walks through the Weex debug tools in one test. A page opened from scan data first has no
 * visible debug button. A long press on the about page's egg view turns on debug mode, and a page
 * built afterwards shows the buttons. Scan history lists the scanned URL and reopens it, the tools
 * button opens the debug tools screen, and a scan result that is not a bundle URL still opens as a
 * page.
 */
package com.obnoria.weex.view;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dx168.efsmobile.AppHost;
import com.dx168.efsmobile.AppTestRunner;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.me.AboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static com.dx168.efsmobile.AppSteps.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Weex debug tools: hidden on a page until the about page's long-press puts the app in debug mode; then a
 * scanned bundle URL opened in a Weex page is kept in the scan history, which lists it and reopens it.
 */
@RunWith(AppTestRunner.class)
public class WeexDebugToolsTest {
    /**
     * Used both inside the scan data and as the expected history entry and page URL.
     */
    static final String SCANNED = "http://127.0.0.1:18080/WEEX/jsbundle/android/1.0.0/home_page.js";

    @Test
    public void debugButtonsOnlyAfterTheEggScanHistoryReopensAScannedPage() throws Exception {
        Application app = AppHost.start();
        // The scan data is a JSON object naming the bundle URL, carried as the intent's data URI.
        Intent scan = new Intent(app, WxActivity.class).setData(Uri.parse("{\"WeexBundle\":\"" + SCANNED + "\"}"));
        WxActivity page = Robolectric.buildActivity(WxActivity.class, scan).setup().get();
        idle();
        // Before debug mode the floating button is GONE or INVISIBLE; either one passes.
        assertNotEquals(View.VISIBLE, page.findViewById(R.id.float_btn).getVisibility());

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.egg).performLongClick();
        idle();
        // The toast confirms that debug mode is now on.
        assertEquals("已处于 debug 模式", ShadowToast.getTextOfLatestToast());

        // A new page is built after debug mode is turned on; the first page's button is not
        // checked again.
        WxActivity debugPage = Robolectric.buildActivity(WxActivity.class, scan).setup().get();
        idle();
        assertEquals(View.VISIBLE, debugPage.findViewById(R.id.float_btn).getVisibility());
        debugPage.findViewById(R.id.scan_history_btn).performClick();
        Intent history = shadowOf(app).getNextStartedActivity();
        assertEquals(ScanHistoryActivity.class.getName(), history.getComponent().getClassName());

        ScanHistoryActivity list = Robolectric.buildActivity(ScanHistoryActivity.class, history).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_scan_history);
        // Measuring and laying out by hand makes the RecyclerView create its row views; without
        // it, getChildAt(0) would return null.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        // The URL was opened on two pages but appears only once in the history.
        assertEquals(1, rows.getAdapter().getItemCount());
        View row = rows.getChildAt(0);
        assertEquals(SCANNED, ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        row.performClick();
        Intent reopened = shadowOf(app).getNextStartedActivity();
        assertEquals(WxActivity.class.getName(), reopened.getComponent().getClassName());
        // The reopened page gets the scanned URL as PAGE_URL.
        assertEquals(SCANNED, reopened.getStringExtra(WxActivity.PAGE_URL));

        debugPage.findViewById(R.id.tools_btn).performClick();
        assertEquals(WxDebugToolsActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // A scanned code that is no bundle URL, such as a mail address, opens as a page too.
        debugPage.findViewById(R.id.scan_btn).performClick();
        // The scanner's request intent is answered with RESULT_OK and a SCAN_RESULT extra, as a
        // scanner app would return it.
        shadowOf(debugPage).receiveResult(shadowOf(debugPage).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", "mailto:desk@example.com"));
        Intent mail = shadowOf(app).getNextStartedActivity();
        WxActivity mailPage = Robolectric.buildActivity(WxActivity.class, mail).setup().get();
        idle();
        // The page is taken as opened once its fragment sits in the container.
        assertNotNull(mailPage.getSupportFragmentManager().findFragmentById(R.id.container));
    }
}
