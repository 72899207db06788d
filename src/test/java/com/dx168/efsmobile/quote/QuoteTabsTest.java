/*
 * Drives the app's quote tab through Robolectric, waiting on screen text and comparing what the
 * screens show with what the quote server from Stubs reports. Each test starts from seeded(),
 * opens MainActivity on the quote tab through quoteTab and then walks one screen. The static
 * helpers find fragments, tap text, list window roots and read a quote table's row names, and the
 * tests build on them. byServerPrice orders the SHFE table's contracts by the server's live last
 * price, so the sort tests do not depend on fixed prices. Activities opened along the way are
 * closed after each test by leave().
 */
package com.dx168.efsmobile.quote;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.TextView;

import com.dx168.efsmobile.AppSteps;
import com.dx168.efsmobile.AppTestRunner;
import com.dx168.efsmobile.R;
import com.belromex.library.provider.ApiFactory;
import com.dx168.efsmobile.application.MainActivity;
import com.dx168.efsmobile.config.LocalConfigHelper;
import com.dx168.efsmobile.quote.db.DBManager;
import com.dx168.efsmobile.quote.entity.GloablStaticData;
import com.dx168.efsmobile.quote.widget.QuotePagerView;
import com.dx168.efsmobile.stock.fragment.MultiQuoteChartFrag;
import com.dx168.efsmobile.utils.Server;
import com.dx168.efsmobile.widgets.MultiQuoteView;
import com.dx168.efsmobile.widgets.excel.ExcelLayout;
import com.nortevio.chart.entity.SubscribeStatus;
import com.nortevio.tools.SharedPreferenceUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.Stubs;

import static com.dx168.efsmobile.AppSteps.launch;
import static com.dx168.efsmobile.AppSteps.seeded;
import static com.dx168.efsmobile.AppSteps.shows;
import static com.dx168.efsmobile.AppSteps.textView;
import static com.dx168.efsmobile.AppSteps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The quote tab's screens against the stand-ins: the tab shell with its first-entry risk notice and menu, the
 * domestic futures per exchange sorted by the quote server, the market overview, industry lists,
 * forex, global indexes, a category list screen, the landscape list and the multi-chart
 * view of the watchlist.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h1000dp")
public class QuoteTabsTest {

    @After
    public void leave() {
        // Runs after every test, pass or fail, so no activity or window from one test is still
        // open when the next one starts.
        AppSteps.closeAll();
    }

    private MainActivity quoteTab(Application app) throws InterruptedException {
        // The extra picks the bottom navigation entry, so MainActivity opens directly on the quote
        // tab rather than its default page.
        MainActivity main = launch(MainActivity.class, new Intent(app, MainActivity.class)
                .putExtra(MainActivity.ARG_SELECTED_INDEX, MainActivity.NavigateType.QUOTE.index));
        // A QuoteNavigatorFrament counts as ready only once its view exists, because find skips
        // fragments without a view.
        until("quote tab", () -> find(main.getSupportFragmentManager().getFragments(), QuoteNavigatorFrament.class) != null);
        return main;
    }

    /** Taps the text as a user would: the nearest view around it that takes clicks. */
    static void tap(View root, String text) {
        View view = textView(root, text);
        assertNotNull(text, view);
        // Climbs the parents until a view has a click listener, stopping at the root. If nothing
        // up the chain takes clicks, performClick on the root returns false and the assertion
        // fails with the tapped text as its message.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        assertTrue(text, view.performClick());
    }

    /**
     * Depth-first search that returns the first fragment of the type that already has a view, or
     * null if there is none.
     */
    static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return type.cast(fragment);
            }
            // Only added fragments are searched, since a fragment that is not added has no child
            // fragments to walk.
            T inner = fragment.isAdded() ? find(fragment.getChildFragmentManager().getFragments(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The window roots the app shows (activities, dialogs, pop-ups), newest last. */
    static List<View> windows() {
        // Reads WindowManagerGlobal's private view list by reflection and copies it, so windows
        // opening or closing during a loop cannot change what the loop iterates.
        return new ArrayList<>(ReflectionHelpers.<List<View>>getField(WindowManagerGlobal.getInstance(), "mViews"));
    }

    /** The names of a quote table's rows, top to bottom. */
    static List<String> rowNames(ExcelLayout excel) {
        List<String> names = new ArrayList<>();
        RecyclerView rows = excel.getContentRecycler();
        // Reads only the rows the RecyclerView has laid out, which are the ones in view, so on a
        // short screen the list is a prefix of the full table.
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.tv_quote_name);
            // Rows whose name view is missing or hidden are skipped, so they never count as table
            // rows.
            if (name != null && name.isShown()) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    /** First entry: the risk notice shows once; the menu leads to the watchlist settings, search to SearchActivity. */
    @Test
    public void quoteTabShowsRiskNoticeOnceAndMenu() throws Exception {
        Application app = seeded();
        MainActivity main = quoteTab(app);
        // The risk notice is shown as a Dialog, so ShadowDialog's latest dialog is the one to wait
        // for.
        until("risk notice", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog risk = ShadowDialog.getLatestDialog();
        assertTrue(shows(risk.getWindow().getDecorView(), "行情风险提示"));
        // The flag is already false while the notice is still on screen, so it is written when the
        // notice is shown, not when it is dismissed.
        assertFalse(SharedPreferenceUtil.getBoolean(app, "key_first_into_quote_navi", true));
        tap(risk.getWindow().getDecorView(), "我知道了");
        assertFalse(risk.isShowing());

        // Idling the main looper lets the pop-up menu attach its window before the window roots
        // are searched.
        main.findViewById(R.id.iv_chat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView menu = null;
        for (View root : windows()) {
            // Keeps the last window that holds the menu list; because windows() lists the newest
            // last, that is the menu just opened.
            if (root.findViewById(R.id.pop_listView) != null) {
                menu = root.findViewById(R.id.pop_listView);
            }
        }
        assertNotNull("menu shown", menu);
        // Builds a fresh row view for the first item from the adapter to read its label and to
        // pass to performItemClick, since the list may not have laid out its rows yet.
        View first = menu.getAdapter().getView(0, null, menu);
        assertEquals("自选设置", ((TextView) first.findViewById(R.id.tip)).getText().toString());
        menu.performItemClick(first, 0, 0);
        assertEquals(EditCustomSharesActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main.findViewById(R.id.iv_search).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // A second MainActivity is built directly and set up by hand; adding its controller to
        // AppSteps.OPEN is what leaves it for leave() to close.
        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)
                .putExtra(MainActivity.ARG_SELECTED_INDEX, MainActivity.NavigateType.QUOTE.index));
        AppSteps.OPEN.add(again);
        // Clearing the dialog record first means any dialog found afterwards comes from this
        // second entry, not from the one dismissed above.
        ShadowDialog.reset();
        again.setup();
        until("second quote tab", () -> find(again.get().getSupportFragmentManager().getFragments(), QuoteNavigatorFrament.class) != null);
        // Gives the second entry 500 ms of main-looper time, so a notice posted with a delay would
        // be showing by the time of the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue("no notice on a later entry", ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    /** 国内 → an exchange's tab lists its contracts; a header tap asks the quote server for its order. */
    @Test
    public void exchangeListSortedByServer() throws Exception {
        Application app = seeded();
        MainActivity main = quoteTab(app);
        ExcelLayout table = shfeTable(main);
        // The SHFE table lists five contracts, matching the five entries in SHFE.
        until("five rows", () -> rowNames(table).size() == 5);
        tap(table.getTopRecycler(), "最新");
        // The first tap on the "最新" header asks for highest price first and the second tap for
        // lowest first, each compared with the order byServerPrice computes from the server.
        until("highest price first", () -> rowNames(table).equals(byServerPrice(true)));
        tap(table.getTopRecycler(), "最新");
        until("lowest price first", () -> rowNames(table).equals(byServerPrice(false)));
    }

    /** On a short screen scrolled down, the third header tap restores the exchange's order and the rows in view get live quotes. */
    @Test
    @Config(qualifiers = "h400dp")
    public void restoredOrderSubscribesRowsInView() throws Exception {
        Application app = seeded();
        ExcelLayout table = shfeTable(quoteTab(app));
        RecyclerView rows = table.getContentRecycler();
        until("rows listed", () -> !rowNames(table).isEmpty() && shows(table.getTopRecycler(), "最新"));
        tap(table.getTopRecycler(), "最新");
        // On the 400dp screen only some rows are laid out, so the expected order is cut to as many
        // names as are in view.
        until("highest price first", () -> rowNames(table).equals(byServerPrice(true).subList(0, rowNames(table).size())));
        tap(table.getTopRecycler(), "最新");
        until("lowest price first", () -> rowNames(table).equals(byServerPrice(false).subList(0, rowNames(table).size())));
        // Scrolling to position 4 leaves the first row out of view, so the restored order is
        // checked on rows past the top of the table.
        rows.smoothScrollToPosition(4);
        until("scrolled down", () -> ((LinearLayoutManager) rows.getLayoutManager()).findFirstVisibleItemPosition() > 0
                && rows.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
        tap(table.getTopRecycler(), "最新");
        // After the third tap the rows in view return to the exchange's own order, not the price
        // order.
        until("exchange order", () -> rowNames(table).equals(Arrays.asList("沪银2706", "沪铜2702", "螺纹钢2705", "沪金2712")));
        AppSteps.pass(1500);
        until("rows in view live", () -> {
            for (String name : rowNames(table)) {
                for (String[] contract : SHFE) {
                    // A row in view that matches an SHFE contract with no subscription on the
                    // server keeps the wait going; names not in SHFE are ignored.
                    if (contract[1].equals(name) && Stubs.quote().subscriptionCount("SHFE", contract[0]) == 0) {
                        return false;
                    }
                }
            }
            return true;
        });
    }

    /** The SHFE tab's quote table, under 国内. */
    private static ExcelLayout shfeTable(MainActivity main) throws InterruptedException {
        // Switching the outer pager to INDEX_FUTURE shows the domestic section, whose inner pager
        // holds one page per exchange.
        ViewPager quotePager = main.findViewById(R.id.view_pager);
        quotePager.setCurrentItem(QuoteNavigatorFrament.INDEX_FUTURE);
        // Waits until the inner pager's adapter reports all ten pages, so that index 5 exists
        // before it is checked and selected.
        until("domestic tabs", () -> find(main.getSupportFragmentManager().getFragments(), FutureTabFragment.class) != null
                && ((ViewPager) find(main.getSupportFragmentManager().getFragments(), FutureTabFragment.class).getView()
                .findViewById(R.id.vp_quotes_custom)).getAdapter().getCount() == 10);
        ViewPager exchanges = find(main.getSupportFragmentManager().getFragments(), FutureTabFragment.class).getView()
                .findViewById(R.id.vp_quotes_custom);
        // Page 5 must be titled "上期所"; otherwise the table selected would belong to another
        // exchange.
        assertEquals("上期所", exchanges.getAdapter().getPageTitle(5).toString());
        exchanges.setCurrentItem(5);
        until("SHFE contracts listed", () -> shows(main.findViewById(android.R.id.content), "沪铜2702"));
        ExcelLayout excel = null;
        for (Fragment f : find(main.getSupportFragmentManager().getFragments(), FutureTabFragment.class)
                .getChildFragmentManager().getFragments()) {
            // The ViewPager keeps neighbouring pages alive too, so the table is taken from the
            // list fragment whose user-visible hint is set, which is the current page.
            if (f instanceof MainQuoteListFragment && f.getUserVisibleHint() && f.getView() != null) {
                excel = f.getView().findViewById(R.id.exl_list);
            }
        }
        assertNotNull(excel);
        return excel;
    }

    /**
     * Each entry pairs a server code with the name a row shows; rowNames returns names and the
     * quote server is queried by code.
     */
    private static final String[][] SHFE = {{"au2706", "沪金2706"}, {"au2712", "沪金2712"}, {"ag2706", "沪银2706"},
            {"cu2702", "沪铜2702"}, {"rb2705", "螺纹钢2705"}};

    /** The SHFE contracts' names ordered by the quote server's current last price. */
    private static List<String> byServerPrice(boolean descending) {
        List<String[]> sorted = new ArrayList<>(Arrays.asList(SHFE));
        // Sorts from lowest to highest last price; the sort is stable, so contracts with equal
        // prices keep their order from SHFE.
        sorted.sort((a, b) -> Double.compare(Stubs.quote().lastPrice("SHFE", a[0]), Stubs.quote().lastPrice("SHFE", b[0])));
        List<String> names = new ArrayList<>();
        for (String[] contract : sorted) {
            // Descending inserts each name at the front, which reverses the ascending order. With
            // prices ag 8, cu 70, au 500, ascending gives ag, cu, au and descending gives au, cu,
            // ag.
            names.add(descending ? 0 : names.size(), contract[1]);
        }
        return names;
    }

    /** 综合: index cards, function tiles, main and sector lists; a tile opens its screen, the sector title the sector lists. */
    @Test
    public void overviewCardsTilesAndIndustryLists() throws Exception {
        Application app = seeded();
        // The sector order comes from the global setting the start screen stores.
        new LocalConfigHelper().updateGlobalSettingFile(app, ApiFactory.getSaasApi()
                .queryDictJson("1001", Server.VARIANT.serverId + "", "android", "globalSetting").toBlocking().first().data);
        // Opened only after the settings file is written, so the quote tab reads the sector order
        // from it when it starts.
        MainActivity main = quoteTab(app);
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(QuoteNavigatorFrament.INDEX_FUTURE);
        until("overview", () -> find(main.getSupportFragmentManager().getFragments(), MultiQuoteListFragment.class) != null);
        View overview = find(main.getSupportFragmentManager().getFragments(), MultiQuoteListFragment.class).getView();
        until("tiles", () -> shows(overview, "库存仓单") && shows(overview, "龙虎榜"));
        // The card's price must appear formatted with two decimals, as the server's last price is
        // formatted here.
        until("index card with its live price", () -> shows(overview, "美元指数")
                && shows(overview, String.format("%.2f", Stubs.quote().lastPrice("FOREX", "USD"))));
        QuotePagerView cards = overview.findViewById(R.id.quote_index_card_view);
        View dots = cards.findViewById(R.id.vp_quote_choose_indicator);
        until("the cards' page dots", () -> dots.getWidth() > 0);
        for (int i = 0; i < GloablStaticData.quotePageData.size(); i++) {
            String name = GloablStaticData.quotePageData.get(i).quoteName;
            // Three cards share a page, so card i is on page i / 3; for example card 4 is on page
            // 1.
            cards.setCurrentIndex(i / 3);
            // A card counts as priced once the price view next to its name holds only digits, dots
            // or commas, not a placeholder.
            until(name + " card priced", () -> shows(cards, name) && ((TextView) ((View) textView(cards, name).getParent())
                    .findViewById(R.id.tv_category_price)).getText().toString().matches("[\\d.,]+"));
        }
        tap(overview, "库存仓单");
        assertEquals(WarehouseStockActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        until("main contracts below", () -> shows(overview.findViewById(R.id.fragment_quote_main), "沪铜2702"));
        until("sectors below", () -> shows(overview.findViewById(R.id.fragment_Industry_class), "贵金属"));
        // 600 ms of main-looper time lets the sector section finish settling before its title is
        // clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        overview.findViewById(R.id.quote_view_industry).performClick();
        Activity list = launch(shadowOf(main).getNextStartedActivity());
        until("sector tabs", () -> shows(list.getWindow().getDecorView(), "贵金属")
                && shows(list.getWindow().getDecorView(), "有色金属"));
        until("precious metals listed", () -> shows(list.getWindow().getDecorView(), "沪金2706")
                && shows(list.getWindow().getDecorView(), "沪银2706"));
        // The sector list opens on its first tab, so a contract from another sector such as copper
        // must not be listed.
        assertFalse(shows(list.getWindow().getDecorView(), "沪铜2702"));
    }

    /** 外汇 lists the forex pairs; 全球 shows the index grid with live prices; "more" opens that category's list screen. */
    @Test
    public void forexAndGlobalIndexes() throws Exception {
        Application app = seeded();
        MainActivity main = quoteTab(app);
        ViewPager quotePager = main.findViewById(R.id.view_pager);
        quotePager.setCurrentItem(QuoteNavigatorFrament.INDEX_GLOBLE);
        // The INDEX_GLOBLE page is the forex list, confirmed by a currency pair being shown.
        until("forex listed", () -> find(main.getSupportFragmentManager().getFragments(), GlobleTabFragment.class) != null
                && shows(find(main.getSupportFragmentManager().getFragments(), GlobleTabFragment.class).getView(), "美元离岸人民币"));

        quotePager.setCurrentItem(QuoteNavigatorFrament.INDEX_WORLD);
        until("world tab", () -> find(main.getSupportFragmentManager().getFragments(), IndexGridContentFragment.class) != null);
        View grid = find(main.getSupportFragmentManager().getFragments(), IndexGridContentFragment.class).getView();
        until("common indexes with their prices", () -> shows(grid, "恒生指数")
                && shows(grid, String.format("%.2f", Stubs.quote().lastPrice("ASIDX", "HSI")))
                && shows(grid, "美元指数"));

        // The "more" control next to the index grid opens FutureListActivity for that category;
        // the intent is checked first, then launched to verify its contents.
        main.findViewById(R.id.rl_hs_more).performClick();
        Intent more = shadowOf(main).getNextStartedActivity();
        assertEquals(FutureListActivity.class.getName(), more.getComponent().getClassName());
        Activity list = launch(more);
        // The category list counts as live once the server's last price for that index is shown
        // with two decimals.
        until("category list with live prices", () -> shows(list.getWindow().getDecorView(), "上证指数")
                && shows(list.getWindow().getDecorView(), String.format("%.2f", Stubs.quote().lastPrice("sh", "000001"))));
    }

    /** The watchlist's landscape button opens the full-width list; the multi-chart icon one chart per item. */
    @Test
    public void landscapeListAndMultiChart() throws Exception {
        Application app = seeded();
        // Saved to the watchlist database before MainActivity starts, so the watchlist table lists
        // the contract from its first load.
        assertTrue(DBManager.getInstance().saveCustomShare("ag2706", "沪银2706", "SHFE"));
        MainActivity main = quoteTab(app);
        until("watchlist", () -> shows(main.findViewById(R.id.exl_custom), "沪银2706"));
        main.findViewById(R.id.iv_change_orientation).performClick();
        Intent land = shadowOf(main).getNextStartedActivity();
        assertEquals(QuoteListLandActivity.class.getName(), land.getComponent().getClassName());
        Activity landscape = launch(land);
        until("landscape list", () -> shows(landscape.getWindow().getDecorView(), "沪银2706"));
        landscape.findViewById(R.id.to_ver).performClick();
        // The button back to portrait finishes the landscape activity instead of starting a new
        // one.
        assertTrue(landscape.isFinishing());

        main.findViewById(R.id.iv_multi_quote).performClick();
        Intent charts = shadowOf(main).getNextStartedActivity();
        assertNotNull(charts);
        Activity multi = launch(charts);
        until("multi-chart page", () -> find(((android.support.v4.app.FragmentActivity) multi).getSupportFragmentManager()
                .getFragments(), MultiQuoteChartFrag.class) != null);
        until("one chart per item", () -> shows(multi.getWindow().getDecorView(), "沪银2706"));

        // After its first complete quote, a chart bound to another contract by a refresh shows that contract.
        MultiQuoteView chart = AppSteps.findView(multi.getWindow().getDecorView(), MultiQuoteView.class);
        // The chart must have reached SUBSCRIBE before the watchlist changes, so the switch is
        // tested on a chart that already shows a full quote.
        until("first complete quote", () -> chart.subscribeStatus == SubscribeStatus.SUBSCRIBE);
        // The watchlist entry is replaced in the database, and the pull-to-refresh makes the
        // multi-chart page reload and rebind its chart to the new contract.
        assertTrue(DBManager.getInstance().deleteCustomShare("SHFE", "ag2706"));
        assertTrue(DBManager.getInstance().saveCustomShare("au2706", "沪金2706", "SHFE"));
        AppSteps.pullToRefresh(multi.findViewById(R.id.smartRefreshLayout));
        until("chart switched", () -> shows(multi.getWindow().getDecorView(), "沪金2706")
                && !shows(multi.getWindow().getDecorView(), "沪银2706"));
    }
}
