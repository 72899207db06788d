/*
 * Robolectric tests drive the quote detail page's charts through its real views and the chart data
 * providers behind them. Each test opens the page with open(), which starts the app host, waits
 * for the contract code table, launches QuoteDetailFrag from a bare activity and builds the
 * AtyEmptyPort that launch asks for. Static helpers find views by type, tap a line-type tab or a
 * popup row, read a contract's bar provider and drag across a chart. Several are package-visible
 * and reused by the detail actions tests. Asynchronous results are awaited with until, and the KDJ
 * parameters held by IndexFactory are put back to their defaults in a finally block.
 */
package com.dx168.efsmobile.stock;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.activeandroid.query.Select;
import com.dx168.efsmobile.AppHost;
import com.dx168.efsmobile.AppTestRunner;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.quote.InstCodeSigleton;
import com.dx168.efsmobile.stock.fragment.QuoteDetailFrag;
import com.nortevio.base.base.AtyEmptyPort;
import com.nortevio.base.base.NavHelper;
import com.nortevio.chart.activity.DragSortActivity;
import com.nortevio.chart.dataProvider.QuoteDataProvider;
import com.nortevio.chart.dataProvider.QuoteDataProviderFactory;
import com.nortevio.chart.entity.KlineServiceType;
import com.nortevio.chart.index.IndexFactory;
import com.nortevio.chart.index.IndexLineData;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.model.QuoteData;
import com.nortevio.chart.view.AvgChartView;
import com.nortevio.chart.view.MainKlineChartView;
import com.nortevio.chart.widget.lineType.LineTypeTab;
import com.nortevio.data.customquote.InstCodeSQ;
import com.nortevio.data.quote.BriefContractBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import static com.dx168.efsmobile.AppSteps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The detail page's charts: 5-day and K-line periods with older history paged in by dragging, index
 * labels switching the drawn index, index parameters changed on the settings screen, next contract and the
 * landscape side list.
 */
@RunWith(AppTestRunner.class)
public class QuoteDetailChartsTest {

    /**
     * The id must name a TextView in the page's current layout, or the cast or the getText call
     * fails.
     */
    static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * Walks the tree depth first and checks the root before its children, so results come in
     * layout order and callers that act on the first match get the first one laid out.
     */
    static <T extends View> List<T> find(View v, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(v)) out.add(type.cast(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(find(((ViewGroup) v).getChildAt(i), type));
        }
        return out;
    }

    /** Opens the detail page as a list row does, once the code table is stored. */
    static ActivityController<AtyEmptyPort> open(Object... args) throws Exception {
        // Starts the app host and requests the code table on each call; the wait below checks for
        // rb2705 whatever contract is then opened.
        AppHost.start();
        InstCodeSigleton.getInstCodeSigleton().getNetInstCode();
        until("code table stored", () -> new Select().from(InstCodeSQ.class).where("stockId = ?", "rb2705").executeSingle() != null);
        Activity list = Robolectric.setupActivity(Activity.class);
        // The args are passed on unchanged; callers give them as key, value pairs such as
        // CONTRACT_MARKET, SHFE.
        NavHelper.launchFrag(list, QuoteDetailFrag.class.getName(), NavHelper.obtainArg("详情", args));
        // Robolectric only records started activities, so the intent is taken from the launching
        // activity and built by hand with setup().
        Intent started = shadowOf(list).getNextStartedActivity();
        ActivityController<AtyEmptyPort> page = Robolectric.buildActivity(AtyEmptyPort.class, started).setup();
        // A non-empty toolbar name is the sign that the contract has loaded.
        until("contract shown", () -> !text(page.get(), R.id.tv_toolbar_contract_name).isEmpty());
        return page;
    }

    /**
     * Matches on the tab's line-type value and clicks only the first match; the tab is returned so
     * a caller can tap it again later.
     */
    static LineTypeTab tapLineType(Activity page, LineType type) {
        for (LineTypeTab tab : find(page.findViewById(R.id.lineTypeTabContainer), LineTypeTab.class)) {
            if (tab.getLineTypeValue().equals(type.value)) {
                tab.performClick();
                return tab;
            }
        }
        // Fails the test rather than returning null when no tab carries the value.
        throw new AssertionError("no tab " + type);
    }

    /** Taps the row of the latest popup's list that shows the given text. */
    static void pick(Activity page, String label) {
        // Uses the application's most recent popup, so it must be called right after the tap that
        // opened the popup.
        PopupWindow popup = shadowOf(page.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // Only the first ListView in the popup is searched.
        ListView list = find(popup.getContentView(), ListView.class).get(0);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is built straight from the adapter with no recycled view, because the
            // popup's list may not have been laid out; performItemClick then gets that row, its
            // position and its id.
            View row = adapter.getView(i, null, list);
            for (TextView t : find(row, TextView.class)) {
                if (label.equals(t.getText().toString())) {
                    list.performItemClick(row, i, adapter.getItemId(i));
                    return;
                }
            }
        }
        throw new AssertionError("no row " + label);
    }

    /**
     * Always reads the SHFE market with the KLINEB service type, whatever contract code is given.
     */
    static QuoteDataProvider bars(String code, LineType type) {
        return QuoteDataProviderFactory.getDataProvider("SHFE", code, type, KlineServiceType.KLINEB);
    }

    /** A finger moving right across the chart: the window moves towards older bars. */
    static void dragRight(View chart) {
        // One timestamp is shared by the whole gesture, and later events are offset from it in
        // steps of 10 ms.
        long t = SystemClock.uptimeMillis();
        float y = chart.getHeight() / 2f;
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves span the width minus a 20 px margin on each side; on a 1000 px chart, x
            // goes 20, 116, 212, … up to 980.
            chart.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 20 + (chart.getWidth() - 40) * i / 10f, y, 0));
        }
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, chart.getWidth() - 20, y, 0));
        // Idling the main looper runs work the gesture posted, such as a paging request.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void fiveDayAndKlinePeriodsWithHistoryPagedInByDragging() throws Exception {
        Activity page = open("CONTRACT_MARKET", "SHFE", "CONTRACT_CODE", "rb2705").get();
        // The first entry to a quote page shows the market-risk notice.
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        List<String> noticeTexts = new ArrayList<>();
        for (TextView t : find(notice.getWindow().getDecorView(), TextView.class)) noticeTexts.add(t.getText().toString());
        assertTrue(noticeTexts.toString(), noticeTexts.contains("行情风险提示"));

        // The order book beside the minute chart: best ask above best bid.
        until("order book filled", () -> text(page, R.id.tv_sell_price).matches("[0-9.]+") && text(page, R.id.tv_buy_price).matches("[0-9.]+"));
        // Both prices were checked as numeric above, so parseDouble cannot fail here.
        assertTrue(Double.parseDouble(text(page, R.id.tv_sell_price)) > Double.parseDouble(text(page, R.id.tv_buy_price)));

        tapLineType(page, LineType.avg5d);
        AvgChartView fiveDays = page.findViewById(R.id.avgChartView5);
        // The 5-day chart counts as fed once its first line has at least one point.
        until("5-day chart fed", () -> fiveDays.getData() != null && !fiveDays.getData().getLines().get(0).getPoints().isEmpty());
        assertEquals(View.VISIBLE, page.findViewById(R.id.vg_avg_container_5).getVisibility());

        tapLineType(page, LineType.k1d);
        MainKlineChartView kline = page.findViewById(R.id.mainKlineChartView);
        // The first page of daily bars holds exactly 300; the drag loop below keeps going only
        // while that count is unchanged.
        until("daily bars drawn", () -> kline.getData() != null && bars("rb2705", LineType.k1d).getDataSize() == 300);
        assertEquals(View.GONE, page.findViewById(R.id.vg_avg_container_5).getVisibility());
        long firstTime = bars("rb2705", LineType.k1d).getFirstDataTimeShort(LineType.k1d);

        // Dragging towards the oldest bar pages in the stand-in's older history in front of it.
        for (int i = 0; i < 8 && bars("rb2705", LineType.k1d).getDataSize() == 300; i++) {
            dragRight(kline);
            // Real time passes between drags, so each one is handled as a separate gesture.
            Thread.sleep(150);
        }
        until("older bars paged in", () -> bars("rb2705", LineType.k1d).getDataSize() > 300);
        // Paging added bars in front, so the first bar's time moved earlier.
        assertTrue(bars("rb2705", LineType.k1d).getFirstDataTimeShort(LineType.k1d) < firstTime);

        // Periods in the "more" list: 5 minutes.
        for (LineTypeTab tab : find(page.findViewById(R.id.lineTypeTabContainer), LineTypeTab.class)) {
            // Clicks the "more" tab, which opens the popup that pick reads.
            if (tab.getLineTypeValue().equals(LineType.mp.value)) tab.performClick();
        }
        pick(page, LineType.k5m.name);
        until("5-minute bars", () -> !bars("rb2705", LineType.k5m).isEmpty());
        List<QuoteData> fives = bars("rb2705", LineType.k5m).getQuoteDataList();
        long step = Long.MAX_VALUE;
        // The smallest gap between neighbouring bars must be five minutes; longer gaps, such as a
        // break between sessions, do not affect the minimum.
        for (int i = 1; i < fives.size(); i++) step = Math.min(step, fives.get(i).getTime().getMillis() - fives.get(i - 1).getTime().getMillis());
        assertEquals(5 * 60_000L, step);

        // 周K: last week's bar has as 昨结 the settlement of the last trading day before the week, and as 结算 its
        // last day's settlement (the daily bars' settlements).
        tapLineType(page, LineType.k5m); // the "more" tab, now named after its pick
        pick(page, LineType.k1w.name);
        until("weekly bars", () -> bars("rb2705", LineType.k1w).getDataSize() > 2);
        List<QuoteData> weeks = bars("rb2705", LineType.k1w).getQuoteDataList();
        // Takes the second-to-last week because the last week's start time bounds the days that
        // belong to it.
        QuoteData week = weeks.get(weeks.size() - 2);
        QuoteData before = null, last = null;
        // Assumes daily bars in ascending time order: before ends on the last day before the week,
        // last on the week's last day.
        for (QuoteData day : bars("rb2705", LineType.k1d).getQuoteDataList()) {
            long t = day.getTime().getMillis(), start = week.getTime().getMillis();
            if (t < start) before = day;
            else if (t < weeks.get(weeks.size() - 1).getTime().getMillis()) last = day;
        }
        // A delta of 0 demands exact equality with the daily settlement.
        assertEquals("昨结", before.getSePrice(), week.getPreSePrice(), 0f);
        assertTrue(last.getSePrice() > 0);
        assertEquals("结算", last.getSePrice(), week.getSePrice(), 0f);
    }

    @Test
    public void indexLabelSwitchesTheDrawnIndexAndSettingsRedrawIt() throws Exception {
        // Passing CONTRACT_LINE_TYPE opens the page straight on daily bars.
        ActivityController<AtyEmptyPort> controller = open("CONTRACT_MARKET", "SHFE", "CONTRACT_CODE", "ag2706",
                "CONTRACT_LINE_TYPE", LineType.k1d.value);
        Activity page = controller.get();
        until("daily bars drawn", () -> !bars("ag2706", LineType.k1d).isEmpty());
        // Volume is the first sub-chart's default index.
        assertEquals("成交量", text(page, R.id.tv_sub_kline_index_1));

        page.findViewById(R.id.tv_sub_kline_index_1).performClick();
        pick(page, "KDJ");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("KDJ", text(page, R.id.tv_sub_kline_index_1));
        assertTrue(IndexFactory.getIndexLine("KDJ", LineType.k1d).isComputed("SHFE", "ag2706", LineType.k1d));
        // Cloned so the values before the edit survive a recomputation of the line.
        float[] before = IndexFactory.getIndexLine("KDJ", LineType.k1d).getLine("SHFE", "ag2706", LineType.k1d).get(0).data.clone();

        // 参数设置: KDJ's first period 9 -> 5; back on the page the chart redraws with it. Reset brings 9 back.
        try {
            // Setting the first parameter field to 5 changes KDJ's period from 9 to 5.
            editKdj(controller, panel -> ((EditText) panel.findViewById(R.id.et_index_value_0)).setText("5"));
            until("KDJ redrawn with period 5", () -> kdjAt50("ag2706") != before[50]);
            editKdj(controller, panel -> panel.findViewById(R.id.tv_popup_toolbar_right).performClick());
            until("KDJ redrawn with the defaults", () -> kdjAt50("ag2706") == before[50]);
        } finally {
            // IndexFactory's configuration outlives this test, so the defaults are restored even
            // when an assertion fails.
            IndexFactory.getIndexConfig("KDJ").setIndexValues(IndexFactory.getIndexConfig("KDJ").getDefaultIndexValues());
        }

        // The main chart's label: MA -> BOLL.
        page.findViewById(R.id.tv_main_kline_index).performClick();
        pick(page, "BOLL");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("BOLL", text(page, R.id.tv_main_kline_index));
        until("BOLL drawn", () -> IndexFactory.getIndexLine("BOLL", LineType.k1d).isComputed("SHFE", "ag2706", LineType.k1d));
    }

    /** Opens 参数设置 from the page, changes KDJ's panel, confirms and comes back to the page. */
    private static void editKdj(ActivityController<AtyEmptyPort> page, Consumer<View> change) {
        // The settings icon must start DragSortActivity; the page is paused before the settings
        // activity is built.
        page.get().findViewById(R.id.tv_kline_setting).performClick();
        Intent intent = shadowOf(page.get()).getNextStartedActivity();
        assertEquals(DragSortActivity.class.getName(), intent.getComponent().getClassName());
        page.pause();
        ActivityController<DragSortActivity> settings = Robolectric.buildActivity(DragSortActivity.class, intent).setup();
        ListView sub = settings.get().findViewById(R.id.lv_sort_sub);
        for (int i = 0; i < sub.getAdapter().getCount(); i++) {
            // Each row is built directly from the adapter, and the config icon is clicked only on
            // the row whose item equals KDJ.
            if ("KDJ".equals(sub.getAdapter().getItem(i))) sub.getAdapter().getView(i, null, sub).findViewById(R.id.iv_config).performClick();
        }
        // The KDJ parameter panel is the latest popup window.
        View panel = shadowOf(settings.get().getApplication()).getLatestPopupWindow().getContentView();
        change.accept(panel);
        panel.findViewById(R.id.btn_confirm).performClick();
        // The settings activity is torn down before the page resumes, giving the page the resume a
        // return from settings would.
        settings.pause().stop().destroy();
        page.resume();
    }

    /**
     * Index 50 is read because early values of the line may not move with the period.
     */
    private static float kdjAt50(String code) {
        List<IndexLineData> lines = IndexFactory.getIndexLine("KDJ", LineType.k1d).getLine("SHFE", code, LineType.k1d);
        // Returns NaN when there is no line or it has fewer than 51 values.
        return lines == null || lines.isEmpty() || lines.get(0).data.length <= 50 ? Float.NaN : lines.get(0).data[50];
    }

    @Test
    public void nextContractAndLandscapeSideList() throws Exception {
        ArrayList<BriefContractBean> rows = new ArrayList<>(Arrays.asList(new BriefContractBean("SHFE", "au2706"),
                new BriefContractBean("SHFE", "ag2706"), new BriefContractBean("SHFE", "cu2702")));
        // Opens on a three-contract list at position 0, so au2706 is shown first.
        ActivityController<AtyEmptyPort> controller = open("CONTRACT_LIST", rows, "CONTRACT_POSITION", 0);
        Activity page = controller.get();
        assertEquals("au2706", text(page, R.id.tv_toolbar_contract_code));

        page.findViewById(R.id.iv_toolbar_next).performClick();
        until("next contract shown", () -> text(page, R.id.tv_toolbar_contract_code).equals("ag2706")
                && text(page, R.id.tv_toolbar_contract_name).contains("2706"));
        // Two taps back from ag2706 pass au2706 and wrap to the last row, cu2702.
        page.findViewById(R.id.iv_toolbar_pre).performClick();
        page.findViewById(R.id.iv_toolbar_pre).performClick();
        until("previous wraps to the last", () -> text(page, R.id.tv_toolbar_contract_code).equals("cu2702"));

        // The rotate icon asks for landscape; the platform then recreates the page in landscape. The manifest declares
        // no configChanges for it, so it is relaunched as recreate() does (configurationChange() recreates it too but
        // leaves the new window unattached, so the views that subscribe to quotes on attach get none).
        page.findViewById(R.id.iv_avg_to_land).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, page.getRequestedOrientation());
        // The new qualifiers apply to the activity that recreate() builds next.
        RuntimeEnvironment.setQualifiers("+land");
        controller.recreate();
        Activity landPage = controller.get();
        // The landscape request must survive the recreation.
        assertEquals("the rotation holds", ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, landPage.getRequestedOrientation());
        RecyclerView side = landPage.findViewById(R.id.rv_contract_list_land);
        // The side list shows every contract passed in, three here.
        until("side list of the three contracts", () -> side.getAdapter() != null && side.getAdapter().getItemCount() == 3);
        landPage.findViewById(R.id.tv_contract_next_land).performClick();
        // Next from cu2702, the last row, wraps back to au2706.
        until("landscape next wraps to the first", () -> text(landPage, R.id.tv_toolbar_contract_code).equals("au2706"));
        until("landscape header of au2706", () -> text(landPage, R.id.tv_base_contract_name).equals("沪金2706")
                && text(landPage, R.id.tv_base_latest_value).matches("\\d+\\.\\d{2}"));

        // The way back: 切换竖屏 asks for portrait, which holds through the recreation; back leaves the page.
        TextView toPortrait = landPage.findViewById(R.id.latestQuoteView).findViewById(R.id.tv_close);
        assertEquals("切换竖屏", toPortrait.getText().toString());
        toPortrait.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, landPage.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+port");
        controller.recreate();
        // The portrait request must also hold through the second recreation.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, controller.get().getRequestedOrientation());
        controller.get().onBackPressed();
        // Back must finish the detail page.
        assertTrue("back leaves the page", controller.get().isFinishing());
    }
}
