/*
 * Robolectric tests of watchlist storage in DBManager, the live price on a quote-tab row, and
 * SearchActivity in three uses: plain search with history, search started through the Weex route
 * with its tabs, and picking a contract for a caller. Each test starts from seeded() and waits
 * with until() for results that arrive later. Activities are closed after each test. codes() turns
 * saved quotes into market:code:name strings, so one comparison checks all three fields.
 */
package com.dx168.efsmobile.quote;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.activeandroid.query.Select;
import com.dx168.efsmobile.AppSteps;
import com.dx168.efsmobile.AppTestRunner;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.application.MainActivity;
import com.dx168.efsmobile.quote.db.DBManager;
import com.dx168.efsmobile.quote.search.frag.SearchMultipleArticleFrag;
import com.dx168.efsmobile.quote.search.frag.SearchMultipleChildFrag;
import com.dx168.efsmobile.quote.search.frag.SearchMultipleFrag;
import com.nortevio.data.customquote.CustomQuote;
import com.nortevio.data.customquote.SearchHistoryBean;
import com.obnoria.weex.WxRouterProviderImpl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import stubs.Stubs;

import static com.dx168.efsmobile.AppSteps.click;
import static com.dx168.efsmobile.AppSteps.find;
import static com.dx168.efsmobile.AppSteps.launch;
import static com.dx168.efsmobile.AppSteps.seeded;
import static com.dx168.efsmobile.AppSteps.shows;
import static com.dx168.efsmobile.AppSteps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The watchlist and search jobs of the quote tab against the stand-ins: add and remove a watchlist item, the
 * watchlist with live prices and contract search with its history, and the home page's tabbed search.
 */
@RunWith(AppTestRunner.class)
public class WatchlistJobsTest {

    @After
    public void leave() {
        AppSteps.closeAll();
    }

    /**
     * Gives strings such as "SHFE:ag2706:沪银2706".
     */
    private static List<String> codes(List<CustomQuote> quotes) {
        List<String> codes = new ArrayList<>();
        for (CustomQuote quote : quotes) {
            codes.add(quote.marketId + ":" + quote.contractCode + ":" + quote.contractName);
        }
        return codes;
    }

    /** The text fields a user sees on a screen. */
    private static int shownBoxes(View view) {
        // Counts an EditText only if it is shown, so a hidden box inside a visible layout adds
        // nothing. The loop condition also ends at once for views that are not ViewGroups.
        int boxes = view instanceof EditText && view.isShown() ? 1 : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            boxes += shownBoxes(((ViewGroup) view).getChildAt(i));
        }
        return boxes;
    }

    /** A guest's contract saved as the detail page saves it is listed once, with its name, until deleted. */
    @Test
    public void addAndRemoveWatchlistItem() throws Exception {
        Application app = seeded();
        DBManager db = DBManager.getInstance();
        assertTrue(db.saveCustomShare("ag2706", "沪银2706", "SHFE"));
        // A duplicate save returns false instead of adding a second row, which the count of one
        // below confirms.
        assertFalse("a second add is refused", db.saveCustomShare("ag2706", "沪银2706", "SHFE"));
        assertTrue(db.haveCustomShare(app, "ag2706", "SHFE"));
        assertEquals(1, codes(db.queryCustomShares()).stream().filter(c -> c.equals("SHFE:ag2706:沪银2706")).count());

        assertTrue(db.deleteCustomShare("SHFE", "ag2706"));
        assertFalse(codes(db.queryCustomShares()).contains("SHFE:ag2706:沪银2706"));
        // Deleting a contract that is no longer stored returns false.
        assertFalse("nothing left to delete", db.deleteCustomShare("SHFE", "ag2706"));
    }

    /** The quote tab's watchlist shows a saved contract, and its row follows the price the quote server moves. */
    @Test
    public void watchlistRowFollowsLivePrice() throws Exception {
        Application app = seeded();
        assertTrue(DBManager.getInstance().saveCustomShare("au2706", "沪金2706", "SHFE"));
        MainActivity main = launch(MainActivity.class, new Intent(app, MainActivity.class)
                .putExtra(MainActivity.ARG_SELECTED_INDEX, MainActivity.NavigateType.QUOTE.index));
        // The watchlist fragment is attached after launch, so the test waits for it before
        // reaching its table.
        until("watchlist fragment", () -> find(main.getSupportFragmentManager().getFragments(),
                CustomShareListFragment.class) != null);
        View list = find(main.getSupportFragmentManager().getFragments(), CustomShareListFragment.class).getView()
                .findViewById(R.id.exl_custom);
        until("saved contract listed", () -> shows(list, "沪金2706"));

        // AppSteps.awayInBand gives a new price for the 0.02 argument. The row is then expected to
        // show the quote's last price to two decimals, as 612.5 would show as 612.50.
        double target = AppSteps.awayInBand("SHFE", "au2706", 0.02);
        Stubs.quote().setPrice("SHFE", "au2706", target);
        until("row shows " + target, () -> shows(list, String.format("%.2f", Stubs.quote().lastPrice("SHFE", "au2706"))));
    }

    /**
     * A keyword lists the stand-in's matching contracts; picking one keeps it in the search history, and an empty
     * keyword returns to the idle page; the screen shows one search box. The home page's search (the Weex route) lays
     * out contract and article rows, and its 文章 tab follows a new keyword.
     */
    @Test
    public void searchListsContractsAndKeepsHistory() throws Exception {
        Application app = seeded();
        SearchActivity search = launch(SearchActivity.class, new Intent(app, SearchActivity.class));
        ViewPager pager = search.findViewById(R.id.view_pager);
        // Counted on the whole decor view before typing, so a duplicated search box on the screen
        // fails here.
        assertEquals("one search box", 1, shownBoxes(search.getWindow().getDecorView()));
        ((EditText) search.findViewById(R.id.et_search)).setText("au");
        // Typing switches the pager to page 1, the results. A keyword of only spaces below counts
        // as empty: it returns to page 0 and hides the clear button.
        assertEquals(1, pager.getCurrentItem());
        until("gold contracts listed", () -> {
            RecyclerView results = search.findViewById(R.id.recycler_contract);
            return results != null && shows(results, "沪金2706");
        });
        RecyclerView results = search.findViewById(R.id.recycler_contract);
        for (int i = 0; i < results.getChildCount(); i++) {
            if (shows(results.getChildAt(i), "沪金2706")) {
                results.getChildAt(i).performClick();
                break;
            }
        }
        // Picking a result stores a SearchHistoryBean row keyed by stockId, read back through an
        // ActiveAndroid Select.
        until("history kept", () -> new Select().from(SearchHistoryBean.class)
                .where("stockId = ?", "au2706").executeSingle() != null);

        ((EditText) search.findViewById(R.id.et_search)).setText("  ");
        assertEquals(0, pager.getCurrentItem());
        assertEquals(View.GONE, search.findViewById(R.id.iv_clear).getVisibility());

        new WxRouterProviderImpl().navigation(search, "search", new HashMap<>());
        // The route may start other activities first, so intents are skipped until one names
        // SearchActivity.
        Intent routed = shadowOf(app).getNextStartedActivity();
        while (!SearchActivity.class.getName().equals(routed.getComponent().getClassName())) {
            routed = shadowOf(app).getNextStartedActivity();
        }
        SearchActivity tabbed = launch(SearchActivity.class, routed);
        ((EditText) tabbed.findViewById(R.id.et_search)).setText("金");
        // Both lists belong to the all-results child fragment, which is looked up again on each
        // poll because it may not exist yet.
        until("a contract row and an article row laid out", () -> {
            SearchMultipleChildFrag all = find(tabbed, SearchMultipleChildFrag.class);
            View page = all == null ? null : all.getView();
            return page != null && shows(page.findViewById(R.id.recycler_contract), "沪金2706")
                    && shows(page.findViewById(R.id.recycler_article), "黄金夜盘走强，避险需求升温");
        });
        // The assertion checks that a tab labelled 文章 was found and clicked.
        assertTrue(click(find(tabbed, SearchMultipleFrag.class).getView().findViewById(R.id.tab_layout), "文章"));
        ((EditText) tabbed.findViewById(R.id.et_search)).setText("沪金");
        // Requires the new keyword's article and the absence of the earlier one, so a tab that
        // kept its old results fails.
        until("the 文章 tab lists the new keyword's articles", () -> {
            SearchMultipleArticleFrag articles = find(tabbed, SearchMultipleArticleFrag.class);
            View page = articles == null ? null : articles.getView();
            return page != null && shows(page.findViewById(R.id.recycler_article), "沪金合约持仓增加，多头占优")
                    && !shows(page.findViewById(R.id.recycler_article), "黄金夜盘走强，避险需求升温");
        });
    }

    /** Started to pick a contract (as the order screen does), a tapped result is handed back to the caller. */
    @Test
    public void searchPicksContractForCaller() throws Exception {
        Application app = seeded();
        // TAG_BOOT set to true starts the screen in pick mode, where a tapped result is returned
        // to the caller.
        SearchActivity search = launch(SearchActivity.class, new Intent(app, SearchActivity.class)
                .putExtra(SearchActivity.TAG_BOOT, true));
        ((EditText) search.findViewById(R.id.et_search)).setText("ag");
        until("silver listed", () -> {
            RecyclerView results = search.findViewById(R.id.recycler_contract);
            return results != null && shows(results, "沪银2706");
        });
        RecyclerView results = search.findViewById(R.id.recycler_contract);
        for (int i = 0; i < results.getChildCount(); i++) {
            if (shows(results.getChildAt(i), "沪银2706")) {
                results.getChildAt(i).performClick();
                break;
            }
        }
        // idle() runs the posted work, so setResult and finish have happened before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        Intent picked = shadowOf(search).getResultIntent();
        assertEquals("沪银2706", picked.getStringExtra(SearchActivity.RESULT_NAME));
        assertEquals("ag2706", picked.getStringExtra(SearchActivity.RESULT_CODE));
        assertEquals("SHFE", picked.getStringExtra(SearchActivity.RESULT_MARKET));
        // In pick mode no detail page is started; the result intent is the only output.
        assertTrue(shadowOf(search).getNextStartedActivity() == null);
    }
}
