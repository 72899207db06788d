/*
 * Checks the market-data screens against the HTTP and quote stubs by reading the stubs' own
 * answers at check time and comparing them with what the screens show. Each test seeds the app
 * with seeded(), opens a screen with launch and polls with until, and leave closes every screen
 * afterwards. The helpers find views by exact text, by tile title or by the calendar's clickable
 * cell, and fetch raw JSON or protobuf from the stub's HTTP port. They also turn days into
 * Beijing-midnight milliseconds, the form the query strings and beans use for dates.
 */
package com.dx168.efsmobile.quote;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvelor.quote.MinOuterClass;
import com.alvelor.quote.Service;
import com.dx168.efsmobile.AppSteps;
import com.dx168.efsmobile.AppTestRunner;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.application.MainActivity;
import com.dx168.efsmobile.quote.db.DBManager;
import com.dx168.efsmobile.quote.widget.BarChartData;
import com.dx168.efsmobile.quote.widget.CalendarView;
import com.dx168.efsmobile.quote.widget.PlateBarChartView;
import com.dx168.efsmobile.ranking.RankingAct;
import com.dx168.efsmobile.stock.widget.TradeRankChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nortevio.chart.view.AvgChartView;
import com.nortevio.data.quote.AbnormalWrap;
import com.nortevio.data.quote.RankBean;
import com.obnoria.weex.view.WXPageFragment;
import com.obnoria.weex.view.WxActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import stubs.Stubs;

import static com.dx168.efsmobile.AppSteps.find;
import static com.dx168.efsmobile.AppSteps.launch;
import static com.dx168.efsmobile.AppSteps.seeded;
import static com.dx168.efsmobile.AppSteps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The market-data tools against the stand-ins: abnormal movements, warehouse stocks, the dealer position
 * ranking, the variety fund flow bars and the overview tiles that open them and the Weex pages.
 */
@RunWith(AppTestRunner.class)
public class MarketToolsTest {
    /**
     * Every day in this class, from query parameters to days picked in the calendar, is taken in
     * this zone.
     */
    private static final ZoneId CHINA = ZoneId.of("Asia/Shanghai");

    @BeforeClass
    public static void chinaTime() {
        // The app reads the backend's trading days (Beijing midnights) in the device's zone, as on a phone in China.
        TimeZone.setDefault(TimeZone.getTimeZone(CHINA));
        // The JVM property and Joda-Time keep defaults of their own, so both are set to the same
        // zone before any screen is created.
        System.setProperty("user.timezone", CHINA.getId());
        org.joda.time.DateTimeZone.setDefault(org.joda.time.DateTimeZone.forTimeZone(TimeZone.getTimeZone(CHINA)));
    }

    @After
    public void leave() {
        AppSteps.closeAll();
    }

    /**
     * Pops the oldest activity intent the application started and has not yet handed out; null
     * once none are left.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Depth-first search for the first TextView whose text equals the string exactly, whether
     * visible or not; null when none matches.
     */
    private static View shown(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A tile is a view with id parent whose tv_title child holds the title; the first such view
     * found depth-first is returned, or null.
     */
    private static View tile(View view, String title) {
        if (view.getId() == R.id.parent && title.equals(text(view, R.id.tv_title))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = tile(((ViewGroup) view).getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The stand-in's answer to a GET, read at check time. */
    private static JsonObject served(String path) throws Exception {
        // Each call opens a fresh connection, so the expected data is whatever the stub serves at
        // the moment of the check.
        URL url = new URL("http://127.0.0.1:" + Stubs.HTTP_PORT + "/QUOTE_STOCK/" + path);
        try (InputStreamReader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in).getAsJsonObject();
        }
    }

    /** The stand-in's minute prices of a contract's last two trading days. */
    private static List<MinOuterClass.Min> minutes(String market, String code) throws Exception {
        URL url = new URL("http://127.0.0.1:" + Stubs.HTTP_PORT + "/QUOTE_HISTORY/history/min?limit=-2&market=" + market
                + "&instrument=" + code);
        try (InputStream in = url.openStream()) {
            // The body is a protobuf ResponseMin; each minute's getTime is later multiplied by
            // 1000 to compare with a move's datetime.
            return Service.ResponseMin.parseFrom(in).getMinDataList();
        }
    }

    private static long millis(LocalDate day) {
        // A day maps to its 00:00 in Asia/Shanghai as epoch milliseconds, the value passed as
        // date= and compared with tradeDate.
        return day.atStartOfDay(CHINA).toInstant().toEpochMilli();
    }

    /** The showing date dialog: the user moves to a day and taps it. */
    private static void pickDay(LocalDate day) {
        // Idling first lets the dialog opened by the preceding click come up.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("date dialog shown", dialog != null && dialog.isShowing());
        CalendarView calendar = dialog.findViewById(R.id.calendar);
        calendar.toSpecifyDate(day.getYear(), day.getMonthValue(), day.getDayOfMonth());
        shadowOf(Looper.getMainLooper()).idle();
        // After toSpecifyDate, the first clickable view with a background is taken as the chosen
        // day's cell.
        View cell = selectedCell(calendar);
        assertNotNull("day " + day + " shown", cell);
        cell.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View selectedCell(View view) {
        // Returns a container before its children, so the calendar's layout decides which view is
        // found; null when none has both a click listener and a background.
        if (view.hasOnClickListeners() && view.getBackground() != null) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = selectedCell(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A weekday at least a week back: a trading day of the stand-in's history. */
    private static LocalDate pastWeekday(DayOfWeek dayOfWeek) {
        // Starts seven days back and steps backwards to the wanted weekday, so the result is 7 to
        // 13 days ago; e.g. on a Monday, asking for Wednesday gives the Wednesday 12 days earlier.
        LocalDate day = LocalDate.now(CHINA).minusDays(7);
        while (day.getDayOfWeek() != dayOfWeek) {
            day = day.minusDays(1);
        }
        return day;
    }

    /**
     * The movements screen lists the stand-in's moves newest first, in percent, and charts the first one; pulling up
     * loads the older page after the last id, and a tapped row is charted and quoted.
     */
    @Test
    public void abnormalMovesLoadMoreAndChartTappedRow() throws Exception {
        Application app = seeded();
        AbnormalActivity screen = launch(AbnormalActivity.class, new Intent(app, AbnormalActivity.class));
        AbnormalViewModel vm = AbnormalViewModel.getInstance();
        RecyclerView rows = screen.findViewById(R.id.rv_list);
        // Waits for the first page before reading the stub, so both lists are taken close
        // together.
        until("moves listed", () -> rows.getAdapter().getItemCount() > 0);
        JsonArray firstPage = served("yry-capital-transaction/api/1/stock/change/all/get?pageSize=20")
                .getAsJsonArray("data");
        List<Long> known = new ArrayList<>();
        for (int i = 0; i < firstPage.size(); i++) {
            JsonObject move = firstPage.get(i).getAsJsonObject();
            // Only moves of contracts in the local code table are kept, as the assertion below
            // expects of the app's list.
            if (DBManager.getInstance().queryInstCodeSQ(move.get("prodCode").getAsString()) != null) {
                known.add(move.get("id").getAsLong());
            }
        }
        List<Long> listed = new ArrayList<>();
        for (AbnormalWrap wrap : vm.getAbnormalList()) {
            listed.add(wrap.abnormalBean.id);
        }
        // The live minute's move may come or go as prices move: compare the settled ones, from the app's newest on.
        long settled = (System.currentTimeMillis() / 60000 - 1) * 100;
        known.removeIf(id -> id >= settled);
        List<Long> settledListed = new ArrayList<>(listed);
        settledListed.removeIf(id -> id >= settled);
        // Stub moves newer than the app's newest settled one are dropped, since the app may have
        // loaded before they appeared; what remains must be a prefix of the app's settled list.
        known.removeIf(id -> id > settledListed.get(0));
        assertTrue(!known.isEmpty() && known.size() <= settledListed.size());
        assertEquals("the served moves of contracts in the code table", known, settledListed.subList(0, known.size()));
        // A settled row shows its five-minute move in percent (to 0.01), from the stand-in's minute prices.
        int row = listed.indexOf(settledListed.get(0));
        AbnormalWrap moved = vm.getAbnormalList().get(row);
        List<MinOuterClass.Min> mins = minutes(moved.instCode.Exch, moved.instCode.Inst);
        int at = 0;
        while (mins.get(at).getTime() * 1000 != moved.abnormalBean.datetime) {
            at++;
        }
        // (price at the move's minute minus the price five minutes earlier) / earlier price * 100;
        // e.g. 100 to 101 gives 1.0, shown as 1.00%. This needs at least five minutes before the
        // move in the two-day history.
        double move = (mins.get(at).getPrice() - mins.get(at - 5).getPrice()) / mins.get(at - 5).getPrice() * 100;
        rows.scrollToPosition(row);
        until("settled row laid out", () -> rows.findViewHolderForAdapterPosition(row) != null);
        // Math.round to hundredths, then US formatting so the decimal separator is a dot.
        assertEquals(String.format(Locale.US, "%.2f%%", Math.round(move * 100) / 100.0),
                text(rows.findViewHolderForAdapterPosition(row).itemView, R.id.tv_num));

        AvgChartView chart = screen.findViewById(R.id.avgChartView);
        // The view model selects the first move on load; the chart counts only once its first line
        // has points.
        until("first move charted", () -> vm.getSelectedAbnormal().getValue() == vm.getAbnormalList().get(0)
                && chart.getData() != null && !chart.getData().getLines().get(0).getPoints().isEmpty());

        int before = vm.getAbnormalList().size();
        long lastId = vm.getAbnormalList().get(before - 1).abnormalBean.id;
        // The same query with id set to the last held id gives the page that is expected next, so
        // its size predicts the new list length.
        JsonArray older = served("yry-capital-transaction/api/1/stock/change/all/get?pageSize=20&id=" + lastId)
                .getAsJsonArray("data");
        SmartRefreshLayout refresh = screen.findViewById(R.id.refresh_layout);
        // onLoadMore is called directly instead of a pull gesture.
        screen.onLoadMore(refresh);
        until("older page appended", () -> vm.getAbnormalList().size() == before + older.size()
                && rows.getAdapter().getItemCount() == before + older.size() && !refresh.isLoading());
        // Ids must strictly decrease across the joined pages, which also rules out duplicates
        // where they meet.
        for (int i = 1; i < vm.getAbnormalList().size(); i++) {
            assertTrue("newest first", vm.getAbnormalList().get(i).abnormalBean.id < vm.getAbnormalList().get(i - 1).abnormalBean.id);
        }

        AbnormalWrap second = vm.getAbnormalList().get(1);
        rows.scrollToPosition(1);
        until("second row laid out", () -> rows.findViewHolderForAdapterPosition(1) != null);
        assertEquals(second.instCode.InstNm, text(rows.findViewHolderForAdapterPosition(1).itemView, R.id.tv_name));
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        until("tapped move quoted and charted", () -> vm.getSelectedAbnormal().getValue() == second
                && text(screen, R.id.sqv_tv_name).equals(second.instCode.InstNm)
                && chart.getData() != null && !chart.getData().getLines().get(0).getPoints().isEmpty());

        int held = vm.getAbnormalList().size();
        // A refresh may add moves at the top but must not repeat held ones, and the tapped
        // selection has to survive it.
        screen.findViewById(R.id.iv_refresh).performClick();
        until("refreshed", () -> "刷新成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue("a refresh prepends only moves not held", vm.getAbnormalList().size() >= held && vm.getAbnormalList()
                .stream().map(wrap -> wrap.abnormalBean.id).distinct().count() == vm.getAbnormalList().size());
        assertEquals(second, vm.getSelectedAbnormal().getValue());
    }

    /**
     * Warehouse stocks open on the first product of the first exchange with the stand-in's latest day; a picked
     * trading day lists that day first, a weekend falls back to the trading day before with a notice.
     */
    @Test
    public void warehouseStocksByProductAndDate() throws Exception {
        Application app = seeded();
        WarehouseStockActivity screen = launch(WarehouseStockActivity.class, new Intent(app, WarehouseStockActivity.class));
        RecyclerView list = screen.findViewById(R.id.mRecyclerView);
        // Loaded means the exchange label is 上期所, a warehouse is named and the list holds more
        // than its first item.
        until("first product loaded", () -> text(screen, R.id.tv_exchange).equals("上期所")
                && !text(screen, R.id.tv_warehouse).isEmpty() && list.getAdapter().getItemCount() > 1);
        // The date picker and trend label sit inside the list's first item, so they are found
        // through the RecyclerView.
        TextView date = list.findViewById(R.id.tv_time_select);
        TextView trend = list.findViewById(R.id.tv_trend);
        String label = text(list, R.id.tv_label_name);
        assertTrue(label, label.endsWith("（吨）库存走势图"));
        assertEquals("库存仓单", text(screen, R.id.common_toolbar_title));

        LocalDate wednesday = pastWeekday(DayOfWeek.WEDNESDAY);
        date.performClick();
        pickDay(wednesday);
        String wanted = wednesday.toString();
        until("stocks of " + wanted, () -> date.getText().toString().equals(wanted));
        list.scrollToPosition(1);
        // Row 1 is the first history row; its time drops the dashes, so yyyy-MM-dd is shown as
        // yyyyMMdd.
        until("first row " + wanted, () -> list.findViewHolderForAdapterPosition(1) != null
                && text(list.findViewHolderForAdapterPosition(1).itemView, R.id.tv_history_time).equals(wanted.replace("-", "")));
        // The trend label: receipts that fell on that day are bullish (利多), else bearish (利空).
        JsonArray days = served("yry-stock-rank/api/1/futures/daily/inventory?date=" + millis(wednesday) + "&commodityId="
                + DBManager.getProduct("SHFE").get(0).getProductID()).getAsJsonObject("data").getAsJsonArray("futuresInventoryList");
        boolean falling = days.get(days.size() - 1).getAsJsonObject().get("wrtChange").getAsLong() < 0;
        assertEquals(falling ? "利多" : "利空", trend.getText().toString());

        // The Sunday after the Wednesday; with no data that day the screen falls back two days to
        // Friday and toasts the missing date.
        LocalDate sunday = wednesday.plusDays(4);
        // Scrolling back to position 0 keeps the first item, which holds the date view, laid out
        // before it is clicked.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        date.performClick();
        pickDay(sunday);
        String friday = sunday.minusDays(2).toString();
        until("weekend falls back to " + friday, () -> date.getText().toString().equals(friday));
        assertEquals("暂无" + sunday + "数据", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Waits until the list shows the ranking's title and the stand-in's members of that type and day, ranked down to
     * the closing row; the top one.
     */
    private static String listsTop(RecyclerView list, String title, int typeId, String contract, LocalDate day) throws Exception {
        // Item layout is tab row, chart header, title row, then one row per stub entry, so the top
        // member sits at position 3 and the item count is entries plus 3.
        JsonArray members = served("yry-stock-rank/api/1/futures/deal/rank?typeId=" + typeId + "&futuresCode=" + contract
                + "&date=" + millis(day)).getAsJsonObject("data").getAsJsonArray("futuresContractRankList");
        JsonObject top = members.get(0).getAsJsonObject();
        list.scrollToPosition(3);
        until(title + " listed", () -> list.findViewHolderForAdapterPosition(3) != null
                && list.findViewHolderForAdapterPosition(2) != null
                && text(list.findViewHolderForAdapterPosition(2).itemView, R.id.tv_title).equals(title)
                && text(list.findViewHolderForAdapterPosition(3).itemView, R.id.tv_name).equals(top.get("name").getAsString())
                && text(list.findViewHolderForAdapterPosition(3).itemView, R.id.tv_volume).equals(top.get("volume").getAsString()));
        assertEquals(members.size() + 3, list.getAdapter().getItemCount());
        // The closing row sums the firms above it, which keep their ranks down to the last one.
        int closing = members.size() + 2;
        list.scrollToPosition(closing);
        until("closing row laid out", () -> list.findViewHolderForAdapterPosition(closing) != null
                && list.findViewHolderForAdapterPosition(closing - 1) != null);
        long sum = 0;
        for (int i = 0; i < members.size() - 1; i++) {
            sum += members.get(i).getAsJsonObject().get("volume").getAsLong();
        }
        assertEquals(String.valueOf(sum), text(list.findViewHolderForAdapterPosition(closing).itemView, R.id.tv_volume));
        assertEquals(String.valueOf(members.size() - 1), text(list.findViewHolderForAdapterPosition(closing - 1).itemView, R.id.tv_num));
        return top.get("name").getAsString();
    }

    /**
     * The ranking chart's settlement line up to its shown day, 20 days, and its marker dragged to the last one: the
     * settlement the quote stand-in published for that day, which is settled. Returns the shown day.
     */
    private static LocalDate settledUpToShownDay(RecyclerView list, String contract) {
        until("date shown", () -> list.findViewHolderForAdapterPosition(1) != null
                && !text(list.findViewHolderForAdapterPosition(1).itemView, R.id.tv_date).isEmpty());
        View header = list.findViewHolderForAdapterPosition(1).itemView;
        LocalDate day = LocalDate.parse(text(header, R.id.tv_date));
        TradeRankChart chart = header.findViewById(R.id.tradeRankChart);
        // One-element array so the polling lambda can hand the entry out; it stays null until the
        // first data set has exactly 20 entries and the 20th is dated the shown day.
        Entry[] last = new Entry[1];
        until("settlement line to " + day, () -> {
            ILineDataSet line = chart.getData() == null ? null : chart.getData().getLineData().getDataSetByIndex(0);
            last[0] = line == null || line.getEntryCount() != 20 ? null : line.getEntryForIndex(19);
            return last[0] != null && ((RankBean.FuturesPosition) last[0].getData()).tradeDate == millis(day);
        });
        // Zero means no settlement was published, which the caller's next-day check relies on.
        double settlement = Stubs.quote().market().settlementPrice("SHFE", contract, day);
        assertTrue(day + " settled", settlement > 0);
        assertEquals("line at " + day, settlement, last[0].getY(), 0.01);
        // A down at the middle, a move to the right edge and an up at mid height drag the
        // highlight to the last entry; drawing to an off-screen bitmap then fills the marker view
        // so its texts can be read.
        long t = SystemClock.uptimeMillis();
        float y = chart.getHeight() / 2f;
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, chart.getWidth() / 2f, y, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, chart.getWidth() - 1, y, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, chart.getWidth() - 1, y, 0));
        chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)));
        assertEquals(day.toString(), text((View) chart.getMarker(), R.id.tv_date));
        assertEquals("marker at " + day, settlement, Double.parseDouble(text((View) chart.getMarker(), R.id.tv_se_price_value)), 0.01);
        return day;
    }

    /**
     * The ranking (the overview's tile opens it) starts on the first contract of the first exchange at the latest
     * settled day, its chart's settlement line reaching it; a rank type and a day list the stand-in's members of that
     * day (long and short each in their own order), and another contract clears and reloads.
     */
    @Test
    public void dealerRankingByContractTypeAndDate() throws Exception {
        Application app = seeded();
        RankingAct screen = launch(RankingAct.class, new Intent(app, RankingAct.class));
        RecyclerView list = screen.findViewById(R.id.recycler);
        until("first contract ranked", () -> !text(screen, R.id.tv_stock).isEmpty() && list.getAdapter().getItemCount() > 3);
        assertEquals("上期所", text(screen, R.id.tv_market));
        assertEquals("龙虎榜", text(screen, R.id.common_toolbar_title));
        String contract = text(screen, R.id.tv_stock);
        // The latest date is the latest settled trading day: the trading day after it is not settled yet.
        LocalDate next = settledUpToShownDay(list, contract).plusDays(1);
        while (next.getDayOfWeek() == DayOfWeek.SATURDAY || next.getDayOfWeek() == DayOfWeek.SUNDAY) {
            next = next.plusDays(1);
        }
        assertEquals(0, Stubs.quote().market().settlementPrice("SHFE", contract, next), 0);

        LocalDate wednesday = pastWeekday(DayOfWeek.WEDNESDAY);
        until("chart header laid out", () -> list.findViewHolderForAdapterPosition(1) != null);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_date).performClick();
        pickDay(wednesday);
        until("ranking of " + wednesday, () -> list.findViewHolderForAdapterPosition(1) != null
                && text(list.findViewHolderForAdapterPosition(1).itemView, R.id.tv_date).equals(wednesday.toString()));
        settledUpToShownDay(list, contract);

        // Position 0 is the TabLayout itself; tabs 0, 1 and 2 are checked with typeIds 2, 3 and 1
        // in the listsTop calls below.
        android.support.design.widget.TabLayout tabs = (android.support.design.widget.TabLayout)
                list.findViewHolderForAdapterPosition(0).itemView;
        String longTop = listsTop(list, "多头龙虎榜", 2, contract, wednesday);
        tabs.getTabAt(1).select();
        String shortTop = listsTop(list, "空头龙虎榜", 3, contract, wednesday);
        assertNotEquals("long and short rank by their own positions", longTop, shortTop);
        tabs.getTabAt(2).select();
        listsTop(list, "成交量龙虎榜", 1, contract, wednesday);

        // Tapping the contract name opens a popup list; its second entry is picked, and the screen
        // must switch to it and rank again.
        screen.findViewById(R.id.tv_stock).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView contracts = popup.findViewById(R.id.recycler);
        until("contracts listed", () -> contracts.getAdapter().getItemCount() > 1 && contracts.findViewHolderForAdapterPosition(1) != null);
        String other = text(contracts.findViewHolderForAdapterPosition(1).itemView, R.id.tv_name);
        contracts.findViewHolderForAdapterPosition(1).itemView.performClick();
        until(other + " ranked", () -> text(screen, R.id.tv_stock).equals(other) && list.getAdapter().getItemCount() > 3);
    }

    /**
     * The overview's tiles open warehouse stocks, the ranking and the Weex pages with their ids and parameters; the
     * flow card draws the stand-in's three largest inflows and outflows and opens the money-market page when tapped.
     */
    @Test
    public void overviewToolsOpenTheirPages() throws Exception {
        Application app = seeded();
        until("quote feed connected", () -> Stubs.quote().connectionCount() > 0);
        MainActivity main = launch(MainActivity.class, new Intent(app, MainActivity.class)
                .putExtra(MainActivity.ARG_SELECTED_INDEX, MainActivity.NavigateType.QUOTE.index));
        until("quote tabs shown", () -> find(main.getSupportFragmentManager().getFragments(), QuoteNavigatorFrament.class) != null);
        View domestic = shown(find(main.getSupportFragmentManager().getFragments(), QuoteNavigatorFrament.class).getView(), "国内");
        // The 国内 label need not be clickable itself, so the walk climbs parents until one has a
        // click listener.
        while (!domestic.hasOnClickListeners()) {
            domestic = (View) domestic.getParent();
        }
        domestic.performClick();
        until("overview shown", () -> find(main.getSupportFragmentManager().getFragments(), QuotesFunctionFragment.class) != null);
        View overview = find(main.getSupportFragmentManager().getFragments(), MultiQuoteListFragment.class).getView();
        while (next() != null) {
            // screens started before the test
        }
        // Each row: tile title, expected activity, expected Weex bundle id and params extra; null
        // means the extra must be absent.
        String[][] tiles = {{"库存仓单", WarehouseStockActivity.class.getName(), null, null},
                {"市场资金", WxActivity.class.getName(), "moneymarket_page", ""},
                {"龙虎榜", RankingAct.class.getName(), null, null},
                {"活跃品种", WxActivity.class.getName(), "activespecies_page", ""},
                {"非农报告", WxActivity.class.getName(), "subview_page", "{\"mineMenuName\":\"nonfarmData\"}"},
                {"ETF持仓", WxActivity.class.getName(), "subview_page", "{\"mineMenuName\":\"etfReport\"}"}};
        Intent etf = null;
        for (String[] tile : tiles) {
            until(tile[0] + " tile", () -> tile(overview, tile[0]) != null);
            // the app drops a second start of one screen within 500 ms
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            // Real time as well as looper time passes, so the 600 ms gap holds whichever clock the
            // app reads.
            Thread.sleep(600);
            tile(overview, tile[0]).performClick();
            Intent started = next();
            assertNotNull(tile[0], started);
            assertEquals(tile[0], tile[1], started.getComponent().getClassName());
            assertEquals(tile[0], tile[2], started.getStringExtra(WxActivity.BUNDLE_ID));
            assertEquals(tile[0], tile[3], started.getStringExtra(WxActivity.PARAMS));
            // After the loop this holds the last tile's intent, the ETF report, which is launched
            // next.
            etf = started;
        }

        WxActivity page = launch(WxActivity.class, etf);
        WXPageFragment weex = find(page.getSupportFragmentManager().getFragments(), WXPageFragment.class);
        until("ETF report page rendered", () -> instance(weex) != null && instance(weex).getBundleUrl() != null);
        assertTrue(instance(weex).getBundleUrl(), instance(weex).getBundleUrl().contains("subview_page"));
        // The params JSON reaches the Weex instance as the exParams option map.
        assertEquals("etfReport", ((Map<?, ?>) instance(weex).getOptions().get("exParams")).get("mineMenuName"));

        PlateBarChartView bars = overview.findViewById(R.id.quote_flow_view).findViewById(R.id.barchart);
        // Six bars, the three largest inflows and three largest outflows; their values must not
        // increase from left to right.
        until("flow bars drawn", () -> bars.getDataList().size() == 6);
        List<BarChartData> flows = bars.getDataList();
        for (int i = 1; i < flows.size(); i++) {
            assertTrue("largest inflows first", flows.get(i).yValue <= flows.get(i - 1).yValue);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Thread.sleep(600);
        bars.performClick();
        Intent money = next();
        assertEquals("moneymarket_page", money.getStringExtra(WxActivity.BUNDLE_ID));
        // Tapping the bars opens the money-market page with typeFundIndex 0.
        assertEquals("{\"typeFundIndex\":0}", money.getStringExtra(WxActivity.PARAMS));
    }

    /**
     * Reads AbsWeexFragment's private mInstance by reflection; a missing field fails the test as
     * an AssertionError instead of a checked exception.
     */
    private static org.apache.weex.WXSDKInstance instance(WXPageFragment fragment) {
        try {
            java.lang.reflect.Field field = com.obnoria.weex.view.AbsWeexFragment.class.getDeclaredField("mInstance");
            field.setAccessible(true);
            return (org.apache.weex.WXSDKInstance) field.get(fragment);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
