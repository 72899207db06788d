package com.dx168.efsmobile.stock;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManagerImpl;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.AppTestRunner;
import com.dx168.efsmobile.application.MainActivity;
import com.dx168.efsmobile.me.LoginActivity;
import com.nortevio.chart.widget.lineType.LineTypeTab;
import com.nortevio.chart.base.data.LineDataSet;
import com.nortevio.chart.entity.FuturesProperty;
import com.nortevio.chart.view.MainKlineChartView;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.service.UserPermissionApi;
import com.dx168.efsmobile.share.ShareDialog;
import com.dx168.efsmobile.stock.floating.FloatingService;
import com.obnoria.quoteqas.service.AbstractQuoteListener;
import com.obnoria.quoteqas.service.QuoteService;
import com.obnoria.quoteqas.service.QuoteWrap;
import com.dx168.efsmobile.webview.WebViewActivity;
import com.dx168.efsmobile.stock.fragment.QuoteDetailFrag;
import com.dx168.efsmobile.stock.fragment.QuoteF10Frag;
import com.dx168.efsmobile.stock.fragment.QuoteNewsFrag;
import com.dx168.efsmobile.quote.MainQuoteListFragment;
import com.nortevio.base.base.AtyEmptyPort;
import com.nortevio.chart.fragment.IndexInfoFrag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import stubs.Stubs;

import static com.dx168.efsmobile.AppSteps.pullToRefresh;
import static com.dx168.efsmobile.AppSteps.smsLogin;
import static com.dx168.efsmobile.AppSteps.text;
import static com.dx168.efsmobile.AppSteps.until;
import static com.dx168.efsmobile.stock.QuoteDetailChartsTest.find;
import static com.dx168.efsmobile.stock.QuoteDetailChartsTest.open;
import static com.dx168.efsmobile.stock.QuoteDetailChartsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The detail page's bottom bar and tabs: share, trade and the VIP strategies ask a signed-out user to
 * log in, the floating window needs the overlay permission, the news, F10 and related-contract tabs, and the tick
 * list opening the tick detail page.
 */
@RunWith(AppTestRunner.class)
public class QuoteDetailActionsTest {

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        for (TextView t : find(v, TextView.class)) out.add(t.getText().toString());
        return out;
    }

    @Test
    public void bottomBarShareVipLoginAndFloatingWindow() throws Exception {
        Activity page = open("CONTRACT_MARKET", "SHFE", "CONTRACT_CODE", "au2706").get();
        Application app = page.getApplication();

        page.findViewById(R.id.ll_bottom_share).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // Signed out: the VIP strategies ask for a login first.
        page.findViewById(R.id.rl_bottom_vip_strategy).performClick();
        PopupWindow vip = shadowOf(app).getLatestPopupWindow();
        assertTrue(vip.isShowing());
        vip.getContentView().findViewById(R.id.ll_popup_unlogin).performClick();
        until("login asked", () -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        });

        // Without the overlay permission the floating window is not opened: the user is sent to the setting.
        page.findViewById(R.id.ll_bottom_floating).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("当前无悬浮窗权限，请授权", ShadowToast.getTextOfLatestToast());
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(page).getNextStartedActivityForResult().intent.getAction());
        assertEquals("悬浮窗", text(page, R.id.tv_bottom_floating));

        // Granted: the service is bound and the bubble shows the contract's live price over other apps.
        ShadowSettings.setCanDrawOverlays(true);
        FloatingService service = Robolectric.buildService(FloatingService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, FloatingService.class), service.onBind(null));
        page.findViewById(R.id.ll_bottom_floating).performClick();
        until("floating window opened", () -> text(page, R.id.tv_bottom_floating).equals("取消悬浮窗"));
        WindowManagerImpl windows = (WindowManagerImpl) app.getSystemService(Context.WINDOW_SERVICE);
        View[] bubble = new View[1];
        until("bubble shows the served price", () -> {
            for (View v : ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews()) {
                TextView price = v.findViewById(R.id.tv_price);
                if (price != null && texts(v).contains("沪金2706")
                        && price.getText().toString().equals(String.format(Locale.US, "%.2f", Stubs.quote().lastPrice("SHFE", "au2706")))) {
                    bubble[0] = v;
                    return true;
                }
            }
            return false;
        });

        // A tap on the bubble opens the contract's detail page again (the app being in the foreground).
        app.getApplicationInfo().processName = app.getPackageName(); // as the platform names the app's process
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), android.os.Process.myPid(), null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Arrays.asList(process));
        long t = SystemClock.uptimeMillis();
        bubble[0].dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        bubble[0].dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        until("detail opened from the bubble", () -> {
            Intent next = shadowOf(page).getNextStartedActivity();
            return next != null && QuoteDetailFrag.class.getName().equals(next.getStringExtra("KEY_FRAG_NAME"))
                    && "au2706".equals(next.getBundleExtra("KEY_FRAG_ARG").getString("CONTRACT_CODE"));
        });

        // A drag straight up shows the cancel target; dropped away from it, the bubble stays.
        View cancel = null;
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews()) {
            if (v.findViewById(R.id.img_cancel) != null) cancel = v;
        }
        t = SystemClock.uptimeMillis();
        bubble[0].dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 400, 0));
        bubble[0].dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 100, 0));
        assertEquals(View.VISIBLE, cancel.getVisibility());
        bubble[0].dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 100, 0));

        // A last price equal to the previous settlement shows the bubble flat (gray).
        QuoteWrap[] quote = new QuoteWrap[1];
        QuoteService.getInstance().subscribe("SHFE", "au2706", new AbstractQuoteListener() {
            @Override
            public void onReceive(QuoteWrap wrap) {
                if (wrap.isDataComplete()) quote[0] = wrap;
            }
        });
        until("statistics served", () -> quote[0] != null);
        double pre = quote[0].getPreSettlementOrClosePrice();
        until("flat at " + pre, () -> {
            Stubs.quote().setPrice("SHFE", "au2706", pre); // again, as the stand-in's trades move it on
            return text(bubble[0], R.id.tv_price).equals(String.format(Locale.US, "%.2f", pre))
                && shadowOf(bubble[0].findViewById(R.id.rl_bg).getBackground()).getCreatedFromResId() == R.drawable.ic_window_bg_gray;
        });
    }

    /**
     * 下单 asks a signed-out user to log in, then opens the trade tab; the VIP strategy's banner goes once it is granted;
     * signed in, the VIP strategies popup lists the strategies and switches the chart to the one picked.
     */
    @Test
    public void tradeAfterLoginAndVipStrategyFollowsPermission() throws Exception {
        Activity page = open("CONTRACT_MARKET", "SHFE", "CONTRACT_CODE", "au2706").get();
        Application app = page.getApplication();
        page.findViewById(R.id.ll_bottom_order).performClick();
        Intent asked = shadowOf(page).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), asked.getComponent().getClassName());

        String phone = "13700006666";
        ActivityController<LoginActivity> loginPage = Robolectric.buildActivity(LoginActivity.class, asked).setup();
        LoginActivity login = loginPage.get();
        smsLogin(login, phone);
        until("logged in", login::isFinishing);
        loginPage.pause().stop().destroy();
        until("trade tab opened", () -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            return next != null && MainActivity.class.getName().equals(next.getComponent().getClassName())
                    && next.getIntExtra("selectedIndex", -1) == MainActivity.NavigateType.TRADE.index;
        });

        // 太极线 without its permission: the chart shows the strategy's activation banner.
        LineTypeTab strategyTab = QuoteDetailChartsTest.tapLineType(page, LineType.vip);
        View banner = page.findViewById(R.id.indexBannerView);
        until("activation banner", () -> banner.getVisibility() == View.VISIBLE && texts(banner).contains("立即激活>"));
        assertEquals("太极线 (60分钟)", text(page, R.id.tv_main_kline_index));
        MainKlineChartView kline = page.findViewById(R.id.mainKlineChartView);
        until("太极线 in its plain style", () -> tjx(kline) != null && tjx(kline).getDashPathEffect() == null);

        // 立即激活 opens the strategy's VIP banner page (a banner the operator published for 太极线).
        Stubs.http().publishBanner("vip_tjx", "{\"id\": 91, \"title\": \"太极线\", \"seat\": \"vip_tjx\", "
                + "\"jumpUrl\": \"http://127.0.0.1:18080/h5/vip_tjx.html\"}");
        for (TextView label : find(banner, TextView.class)) {
            if (label.getText().toString().equals("立即激活>")) label.performClick();
        }
        until("VIP page opened", () -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            return next != null && WebViewActivity.class.getName().equals(next.getComponent().getClassName())
                    && String.valueOf(next.getExtras()).contains("vip_tjx.html");
        });

        // Granted on the server; a pull to refresh reloads the permissions and the banner goes.
        Stubs.http().grantPermission(phone, UserPermissionApi.INDEX_TO_FUNC.get("太极线"), true);
        View refresh = page.findViewById(R.id.smartRefreshLayout);
        pullToRefresh(refresh);
        until("banner gone", () -> banner.getVisibility() == View.GONE);
        // Out of trading hours no new bar redraws the chart, so the user opens 太极线 again to see it drawn.
        QuoteDetailChartsTest.tapLineType(page, LineType.k1d);
        strategyTab.performClick();
        until("太极线 drawn as the strategy", () -> tjx(kline) != null && tjx(kline).getDashPathEffect() != null);

        // Signed in, the bottom bar's VIP strategies lay out the strategies this user may see (黄金阶梯 needs an
        // activated account); 波段王 picked there is shown, with its own activation banner.
        page.findViewById(R.id.rl_bottom_vip_strategy).performClick();
        PopupWindow vip = shadowOf(app).getLatestPopupWindow();
        assertEquals(View.GONE, vip.getContentView().findViewById(R.id.ll_popup_unlogin).getVisibility());
        RecyclerView strategies = vip.getContentView().findViewById(R.id.rv_vip_strategy);
        strategies.measure(0, 0);
        strategies.layout(0, 0, 1080, 1920);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < strategies.getChildCount(); i++) {
            shown.add(text(strategies.getChildAt(i), R.id.tv_popup_index_name));
        }
        assertEquals(Arrays.asList("太极线", "波段王", "多空趋势"), shown);
        strategies.getChildAt(1).findViewById(R.id.tv_popup_index_name).performClick();
        assertTrue(!vip.isShowing());
        until("波段王 shown", () -> text(page, R.id.tv_main_kline_index).equals("波段王 (60分钟)"));
        until("波段王's activation banner", () -> banner.getVisibility() == View.VISIBLE && texts(banner).contains("立即激活>"));
    }

    private static LineDataSet tjx(MainKlineChartView chart) {
        return chart.getData() == null || chart.getData().getLineData() == null ? null
                : chart.getData().getLineData().getDataSetByLabel("太极线", false);
    }

    @Test
    public void newsF10RelatedTabsAndTickDetail() throws Exception {
        Activity page = open("CONTRACT_MARKET", "SHFE", "CONTRACT_CODE", "au2706").get();
        ViewPager pager = page.findViewById(R.id.vp_main);
        Fragment detail = ((FragmentActivity) page).getSupportFragmentManager().findFragmentByTag(QuoteDetailFrag.class.getName());
        String[][] expected = {{"资讯", QuoteNewsFrag.class.getName(), "沪金合约持仓增加，多头占优"},
                {"F10", QuoteF10Frag.class.getName(), "1000克/手"}, {"关联合约", MainQuoteListFragment.class.getName(), "沪金2712"}};
        for (String[] tab : expected) {
            for (int i = 0; i < pager.getAdapter().getCount(); i++) {
                if (tab[0].equals(String.valueOf(pager.getAdapter().getPageTitle(i)))) pager.setCurrentItem(i);
            }
            until(tab[0] + " shows " + tab[2], () -> {
                for (Fragment f : detail.getChildFragmentManager().getFragments()) {
                    if (f.getClass().getName().equals(tab[1]) && f.getView() != null && texts(f.getView()).contains(tab[2])) return true;
                }
                return false;
            });
        }

        // The tick list beside the minute chart: a tap on a row opens the tick detail page.
        RecyclerView ticks = page.findViewById(R.id.rv_quote_trade_detail);
        until("ticks listed", () -> ticks.getAdapter() != null && ticks.getChildCount() > 0);
        View row = ticks.getChildAt(ticks.getChildCount() - 1);
        long t = SystemClock.uptimeMillis();
        float x = row.getLeft() + 5, y = row.getTop() + row.getHeight() / 2f;
        ticks.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        ticks.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        Intent tickPage = shadowOf(page).getNextStartedActivity();
        assertEquals(IndexInfoFrag.class.getName(), tickPage.getStringExtra("KEY_FRAG_NAME"));
        Activity info = Robolectric.buildActivity(AtyEmptyPort.class, tickPage).setup().get();
        until("tick detail page", () -> texts(info.getWindow().getDecorView()).containsAll(Arrays.asList("沪金2706", "盘口", "分时成交")));
        // It opens on 分时成交: the stand-in's ticks are laid out as rows.
        RecyclerView tickRows = info.findViewById(R.id.rv_trade_detail);
        until("tick rows laid out", () -> tickRows.getChildCount() > 0 && tickRows.getChildAt(0).getHeight() > 0);
        // Each tick shows its kind (开平), which the stand-in gives from the open-interest change and the side.
        for (int i = 0; i < tickRows.getChildCount(); i++) {
            String kind = ((TextView) tickRows.getChildAt(i).findViewById(R.id.tv_property)).getText().toString();
            assertTrue(kind, Arrays.stream(FuturesProperty.values()).anyMatch(p -> p != FuturesProperty.WZ && p.property.equals(kind)));
        }
    }
}
