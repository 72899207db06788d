/*
 * Robolectric tests that drive the quote tab of MainActivity, SearchActivity, the detail page and
 * the edit screen, then check the watchlist in three places: the rows shown in the ExcelLayout
 * (rowNames), the device database (local()) and the per-user list held by Stubs.http() (cloud()).
 * Each test starts from seeded() and may fill the database or the cloud list before the screen
 * opens. It then polls with until(), because quotes, syncs and dialogs arrive later. local() comes
 * back newest first and cloud() oldest first, so the expected lists for the two are usually
 * reversed.
 */
package com.dx168.efsmobile.quote;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dx168.efsmobile.AppSteps;
import com.dx168.efsmobile.AppTestRunner;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.application.MainActivity;
import com.dx168.efsmobile.me.LoginActivity;
import com.dx168.efsmobile.quote.adapter.HotQuoteAdapter;
import com.dx168.efsmobile.quote.db.DBManager;
import com.nortevio.base.base.AtyEmptyPort;
import com.dx168.efsmobile.widgets.excel.ExcelLayout;
import com.nortevio.data.customquote.CustomQuote;
import com.nortevio.data.customquote.InstCodeSQ;
import com.nortevio.data.quote.IQuoteListInfo;
import com.nortevio.data.quote.QuoteList;
import com.nortevio.data.qh.UserInfo;
import com.nortevio.tools.UserHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.Stubs;

import static com.dx168.efsmobile.AppSteps.launch;
import static com.dx168.efsmobile.AppSteps.login;
import static com.dx168.efsmobile.AppSteps.seeded;
import static com.dx168.efsmobile.AppSteps.shows;
import static com.dx168.efsmobile.AppSteps.until;
import static com.dx168.efsmobile.quote.QuoteTabsTest.rowNames;
import static com.dx168.efsmobile.quote.QuoteTabsTest.tap;
import static com.dx168.efsmobile.quote.QuoteTabsTest.windows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The watchlist's own rules against the stand-ins: sorting by a column header, the hot contracts of an empty
 * list, the cloud copy of a logged-in user's adds, tops and deletes, the cloud sync with its merge
 * prompt at login, the edit screen and the roll to the new main contracts.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h1000dp")
public class WatchlistCloudTest {
    private static final String PHONE = "13800000000";

    /**
     * Logging out after closing the activities keeps a signed-in user from leaking into the next
     * test, since UserHelper is reached through a shared getInstance().
     */
    @After
    public void leave() {
        AppSteps.closeAll();
        UserHelper.getInstance().logout();
    }

    /**
     * Opens MainActivity on the quote tab through ARG_SELECTED_INDEX and waits for the watchlist
     * table to exist. It then clears the dialog that shows on entry, so later taps reach the
     * screen.
     */
    private MainActivity watchlist(Application app) throws InterruptedException {
        MainActivity main = launch(MainActivity.class, new Intent(app, MainActivity.class)
                .putExtra(MainActivity.ARG_SELECTED_INDEX, MainActivity.NavigateType.QUOTE.index));
        until("watchlist", () -> main.findViewById(R.id.exl_custom) != null);
        dismissDialogs();
        return main;
    }

    private static void dismissDialogs() throws InterruptedException {
        // Expects a dialog to appear on entry. The idle() after dismiss runs the main looper so
        // the dismissal and any work it posts finish before the test reads views.
        until("risk notice", () -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static UserInfo account() {
        return login(PHONE, "test1234");
    }

    /**
     * Takes only stockCode from each stored item, in the order held by Stubs.http(), which the
     * tests treat as oldest first.
     */
    private static List<String> cloud(UserInfo user) {
        List<String> codes = new ArrayList<>();
        for (Map<String, String> item : Stubs.http().watchlist(user.getUsername())) {
            codes.add(item.get("stockCode"));
        }
        return codes;
    }

    /**
     * Contract codes in the order queryCustomShares returns them, which the assertions expect to
     * be newest first.
     */
    private static List<String> local() {
        List<String> codes = new ArrayList<>();
        for (CustomQuote quote : DBManager.getInstance().queryCustomShares()) {
            codes.add(quote.contractCode);
        }
        return codes;
    }

    /**
     * Returns null both when no dialog exists and when the latest one has been dismissed, so an
     * until() loop can wait for a new prompt.
     */
    private static Dialog latestShowing() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Headers sort the watchlist by the live values: down, up, then back to the saved order. */
    @Test
    public void watchlistSortsByColumnHeader() throws Exception {
        Application app = seeded();
        // Saved cu, then au, then ag; newest first this is shown as 沪银2706, 沪金2706, 沪铜2702, the
        // saved list below.
        for (String[] c : new String[][]{{"cu2702", "沪铜2702"}, {"au2706", "沪金2706"}, {"ag2706", "沪银2706"}}) {
            assertTrue(DBManager.getInstance().saveCustomShare(c[0], c[1], "SHFE"));
        }
        MainActivity main = watchlist(app);
        ExcelLayout table = main.findViewById(R.id.exl_custom);
        List<String> saved = Arrays.asList("沪银2706", "沪金2706", "沪铜2702");
        until("saved order, newest first", () -> rowNames(table).equals(saved));
        // Waits for the au2706 price, formatted to two decimals, to show, so the header taps sort
        // on live values rather than empty rows.
        until("live prices", () -> shows(table, String.format("%.2f", Stubs.quote().lastPrice("SHFE", "au2706"))));

        // Three taps on the same header cycle through highest first, lowest first and the saved
        // order. With the prices Stubs.quote() gives here, cu is above ag, which is above au.
        tap(table.getTopRecycler(), "最新");
        until("highest first", () -> rowNames(table).equals(Arrays.asList("沪铜2702", "沪银2706", "沪金2706")));
        tap(table.getTopRecycler(), "最新");
        until("lowest first", () -> rowNames(table).equals(Arrays.asList("沪金2706", "沪银2706", "沪铜2702")));
        tap(table.getTopRecycler(), "最新");
        until("saved order again", () -> rowNames(table).equals(saved));
    }

    /** A sort tapped before every row has its quote orders the priced rows and puts the others after them. */
    @Test
    public void rowsWithoutQuoteSortLast() throws Exception {
        seeded();
        List<IQuoteListInfo> rows = new ArrayList<>();
        // NaN marks a row left without a QuoteList, and contractName holds the price as text (7800
        // becomes "7800.0"), so the sorted order can be read back by name.
        for (double price : new double[]{7800, Double.NaN, 626, 78000}) {
            CustomQuote row = new CustomQuote();
            row.contractName = String.valueOf(price);
            if (!Double.isNaN(price)) {
                row.setQuoteList(new QuoteList());
                row.getQuoteList().LsPri = price;
            }
            rows.add(row);
        }
        // Traced through the expected result: the priced rows come out 78000, 7800, 626, and the
        // row with no quote comes after them.
        QuoteSortUtil.sortQuoteListField(rows, "LASTPRICE", 1, false);
        List<String> order = new ArrayList<>();
        rows.forEach(row -> order.add(row.getContractName()));
        assertEquals(Arrays.asList("78000.0", "7800.0", "626.0", "NaN"), order);
    }

    /** An empty watchlist offers the hot contracts; one tap adds them all. */
    @Test
    public void emptyWatchlistAddsHotContracts() throws Exception {
        Application app = seeded();
        MainActivity main = watchlist(app);
        RecyclerView hot = main.findViewById(R.id.recycler_hot);
        until("six hot contracts", () -> hot.getAdapter() != null && hot.getAdapter().getItemCount() == 6);
        List<String> offered = new ArrayList<>();
        for (InstCodeSQ contract : ((HotQuoteAdapter) hot.getAdapter()).getDatas()) {
            offered.add(contract.getContractCode());
        }
        // Waits until the first offered contract shows the name looked up in the code table, so
        // the rows are bound before the add tap.
        until("names shown", () -> shows(hot, DBManager.getInstance().queryInstCodeSQ(offered.get(0)).getContractName()));
        main.findViewById(R.id.tv_add).performClick();
        until("all added", () -> local().size() == 6 && rowNames(main.findViewById(R.id.exl_custom)).size() == 6);
        // Compares whole lists, so all six must be stored in the same order the adapter offered
        // them.
        assertEquals(offered, local());
    }

    /**
     * A logged-in user's adds from search and the detail page, top and delete from the row's menu reach the cloud copy
     * (oldest first); a clean device that pulls it shows the list as the user left it.
     */
    @Test
    public void loggedInChangesReachCloud() throws Exception {
        Application app = seeded();
        UserInfo user = account();
        // The cloud starts with au2706 alone, and loginSuccess pulls it, so the table shows that
        // one row.
        cloudHolds(user, "au2706");
        LoginActivity.loginSuccess(app, user);
        MainActivity main = watchlist(app);
        ExcelLayout table = main.findViewById(R.id.exl_custom);
        until("cloud list pulled", () -> rowNames(table).equals(Arrays.asList("沪金2706")));

        SearchActivity search = launch(SearchActivity.class, new Intent(app, SearchActivity.class));
        resultRow(search, "ag", "沪银2706").findViewById(R.id.iv_add).performClick();
        until("search add copied", () -> cloud(user).equals(Arrays.asList("au2706", "ag2706")));
        resultRow(search, "cu", "沪铜2702").performClick();
        // Tapping a result row starts the detail screen. Its intent is taken from the search
        // activity and launched as AtyEmptyPort.
        Activity page = launch(AtyEmptyPort.class, shadowOf(search).getNextStartedActivity());
        until("detail page", () -> ((TextView) page.findViewById(R.id.tv_toolbar_contract_code)).getText().toString().equals("cu2702")
                && !((TextView) page.findViewById(R.id.tv_toolbar_contract_name)).getText().toString().isEmpty());
        page.findViewById(R.id.ll_bottom_optional).performClick();
        until("cloud copy has both, oldest first", () -> cloud(user).equals(Arrays.asList("au2706", "ag2706", "cu2702")));
        // The device copy is the cloud order reversed: each add goes to the end of the cloud list
        // and to the front of the local one.
        assertEquals(Arrays.asList("cu2702", "ag2706", "au2706"), local());
        page.finish();
        search.finish();
        // Pausing and resuming the first activity opened (the watchlist) makes it reload the rows
        // added on the other screens.
        AppSteps.OPEN.get(0).pause().resume();
        until("listed", () -> rowNames(table).equals(Arrays.asList("沪铜2702", "沪银2706", "沪金2706")));

        // Row 1 is 沪银2706. Topping it moves it to the front locally (ag, cu, au) and to the end of
        // the cloud list (au, cu, ag).
        rowMenu(table, 1).findViewById(R.id.tv_pop_top).performClick();
        until("topped", () -> rowNames(table).equals(Arrays.asList("沪银2706", "沪铜2702", "沪金2706")));
        until("cloud order follows", () -> cloud(user).equals(Arrays.asList("au2706", "cu2702", "ag2706")));
        assertEquals(Arrays.asList("ag2706", "cu2702", "au2706"), local());

        // After the top, row 1 is 沪铜2702, so this delete removes cu2702.
        rowMenu(table, 1).findViewById(R.id.tv_pop_delete).performClick();
        until("deleted", () -> rowNames(table).equals(Arrays.asList("沪银2706", "沪金2706")));
        until("cloud delete", () -> cloud(user).equals(Arrays.asList("au2706", "ag2706")));

        // Emptying the database and logging in again acts as a fresh device: the pull rebuilds
        // local() newest first as ag2706, au2706.
        DBManager.getInstance().deleteAllCustom();
        LoginActivity.loginSuccess(app, user);
        until("a clean device pulls the newest first", () -> local().equals(Arrays.asList("ag2706", "au2706")));
    }

    /** Searches the keyword and returns the result row showing the name. */
    private static View resultRow(SearchActivity search, String keyword, String name) throws InterruptedException {
        ((EditText) search.findViewById(R.id.et_search)).setText(keyword);
        // The results list may not exist before the first search, so the wait checks it for null
        // before reading it.
        until(name + " found", () -> search.findViewById(R.id.recycler_contract) != null
                && shows(search.findViewById(R.id.recycler_contract), name));
        RecyclerView results = search.findViewById(R.id.recycler_contract);
        // Only rows currently attached to the RecyclerView are searched; a match that is not laid
        // out ends in the AssertionError.
        for (int i = 0; i < results.getChildCount(); i++) {
            if (shows(results.getChildAt(i), name)) {
                return results.getChildAt(i);
            }
        }
        throw new AssertionError(name);
    }

    /** Long-presses a row and returns the menu it shows. */
    private static View rowMenu(ExcelLayout table, int row) {
        // row indexes the attached children of the content list, so 1 is the second visible row.
        table.getContentRecycler().getChildAt(row).findViewById(R.id.cl_name_root).performLongClick();
        View menu = null;
        // Scans every window, and the last shown one holding tv_pop_top wins, so a hidden menu
        // left from an earlier long-press is passed over.
        for (View root : windows()) {
            if (root.findViewById(R.id.tv_pop_top) != null && root.isShown()) {
                menu = root;
            }
        }
        assertNotNull("row menu", menu);
        return menu;
    }

    /** The stand-in's cloud copy of the user's watchlist holds just these SHFE contracts, in order. */
    private static void cloudHolds(UserInfo user, String... codes) {
        // Edits the list held by Stubs.http() in place: it clears it, then appends one SHFE item
        // per code, oldest first, with empty name and market fields.
        List<Map<String, String>> stored = Stubs.http().watchlist(user.getUsername());
        stored.clear();
        for (String code : codes) {
            Map<String, String> item = new LinkedHashMap<>();
            item.put("stockCode", code);
            item.put("stockName", "");
            item.put("stockType", "SHFE");
            item.put("marketType", "");
            stored.add(item);
        }
    }

    /** At login the cloud list replaces the shown one; the device's own items are offered and merged on consent. */
    @Test
    public void loginPullsCloudAndMergesDeviceListOnConsent() throws Exception {
        Application app = seeded();
        assertTrue(DBManager.getInstance().saveCustomShare("ag2706", "沪银2706", "SHFE"));
        UserInfo user = account();
        // The device holds ag2706 and the cloud holds cu2702. Nobody is logged in yet, so the
        // table shows only the device list.
        cloudHolds(user, "cu2702");
        MainActivity main = watchlist(app);
        ExcelLayout table = main.findViewById(R.id.exl_custom);
        until("device list", () -> rowNames(table).equals(Arrays.asList("沪银2706")));

        LoginActivity.loginSuccess(app, user);
        // The prompt text counts the device's own contracts, one here.
        until("merge prompt", () -> latestShowing() != null
                && shows(latestShowing().getWindow().getDecorView(), "您当前设备有1只自选合约，是否加入到登录账户，避免丢失"));
        // Before consent the table already shows only the cloud list. Its name comes from the code
        // table because the cloud item's stockName is empty.
        assertEquals("the cloud list, its name from the code table", Arrays.asList("沪铜2702"), rowNames(table));
        tap(latestShowing().getWindow().getDecorView(), "加入自选");
        // On consent the device item is added after the cloud's own. The screen check that follows
        // tests membership only, not order.
        until("merged in the cloud", () -> cloud(user).equals(Arrays.asList("cu2702", "ag2706")));
        until("merged on screen", () -> rowNames(table).size() == 2 && rowNames(table).containsAll(Arrays.asList("沪铜2702", "沪银2706")));
    }

    /**
     * The edit screen tops and deletes rows; leaving it stores the order and a logged-in user's cloud copy follows.
     * Drawn as a device draws it (native graphics), the delete prompt shows its message on one line and 确定 a
     * finger's size inside its window, where a touch confirms.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void editScreenReordersAndDeletes() throws Exception {
        Application app = seeded();
        UserInfo user = account();
        // Oldest first in the cloud (cu, au, ag) shows newest first on screen (ag, au, cu).
        cloudHolds(user, "cu2702", "au2706", "ag2706");
        LoginActivity.loginSuccess(app, user);
        MainActivity main = watchlist(app);
        ExcelLayout table = main.findViewById(R.id.exl_custom);
        until("cloud list pulled", () -> rowNames(table).equals(Arrays.asList("沪银2706", "沪金2706", "沪铜2702")));
        EditCustomSharesActivity edit = launch(EditCustomSharesActivity.class, new Intent(app, EditCustomSharesActivity.class));
        ListView rows = edit.findViewById(R.id.listView);
        until("rows", () -> rows.getChildCount() == 3);
        // Topping row 2 (沪铜2702) gives cu, ag, au. idle() lets the list redraw, so row 1 below is
        // 沪银2706 when it is checked for deletion.
        rows.getChildAt(2).findViewById(R.id.list_item_self_top).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        rows.getChildAt(1).findViewById(R.id.list_item_self_check).performClick();
        edit.findViewById(R.id.text_self_edit_del).performClick();
        // A height above zero means the prompt has been laid out under native graphics, so the
        // sizes below are real.
        until("confirm laid out", () -> latestShowing() != null && latestShowing().getWindow().getDecorView().getHeight() > 0);
        Dialog prompt = latestShowing();
        View window = prompt.getWindow().getDecorView();
        assertEquals("the message on one line", 1, ((TextView) prompt.findViewById(R.id.tv_content)).getLineCount());
        Rect confirm = new Rect();
        assertTrue("确定 drawn", prompt.findViewById(R.id.tv_confirm).getGlobalVisibleRect(confirm));
        // 48dp in pixels; at a density of 2 this is 96 px in each direction.
        int finger = Math.round(48 * app.getResources().getDisplayMetrics().density);
        assertTrue("确定 a finger's size: " + confirm, confirm.width() >= finger && confirm.height() >= finger);
        // The visible rect of 确定 is compared with a rect at the origin the size of the dialog's
        // window, which fails if the button is clipped or pushed outside.
        assertTrue("确定 inside the dialog", new Rect(0, 0, window.getWidth(), window.getHeight()).contains(confirm));
        // A real down and up at the button's centre, 50 ms apart, goes through the window's hit
        // testing, unlike performClick, so a misplaced button would miss the touch.
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, confirm.exactCenterX(), confirm.exactCenterY(), 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, confirm.exactCenterX(), confirm.exactCenterY(), 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prompt.isShowing());
        assertEquals(2, rows.getAdapter().getCount());

        // Leaving with tv_left stores the edited order (cu, au). The cloud check after it tests
        // membership only.
        edit.findViewById(R.id.tv_left).performClick();
        assertTrue(edit.isFinishing());
        assertEquals(Arrays.asList("cu2702", "au2706"), local());
        until("cloud copy replaced", () -> cloud(user).size() == 2
                && cloud(user).containsAll(Arrays.asList("cu2702", "au2706")));
        AppSteps.OPEN.get(0).pause().resume();
        until("list reloaded", () -> rowNames(table).equals(Arrays.asList("沪铜2702", "沪金2706")));
    }

    /** 一键替换 replaces a deferred contract by its product's main contract in place, once. */
    @Test
    public void rollToNewMainContracts() throws Exception {
        Application app = seeded();
        // au2712 is the contract to be replaced. Saved second, it is listed after 沪银2706.
        assertTrue(DBManager.getInstance().saveCustomShare("au2712", "沪金2712", "SHFE"));
        assertTrue(DBManager.getInstance().saveCustomShare("ag2706", "沪银2706", "SHFE"));
        MainActivity main = watchlist(app);
        ExcelLayout table = main.findViewById(R.id.exl_custom);
        until("listed", () -> rowNames(table).equals(Arrays.asList("沪银2706", "沪金2712")));
        until("footer", () -> main.findViewById(R.id.footer_change_index) != null);
        main.findViewById(R.id.footer_change_index).performClick();
        until("replace prompt", () -> latestShowing() != null && shows(latestShowing().getWindow().getDecorView(), "替换提示"));
        tap(latestShowing().getWindow().getDecorView(), "确定");
        // au2712 becomes au2706 in the same row position, and the old code is gone from the
        // database.
        until("replaced in place", () -> rowNames(table).equals(Arrays.asList("沪银2706", "沪金2706")));
        assertTrue(local().containsAll(Arrays.asList("ag2706", "au2706")));
        assertFalse(local().contains("au2712"));

        // A second press finds nothing to replace and shows a different message instead of the
        // prompt.
        main.findViewById(R.id.footer_change_index).performClick();
        until("nothing left", () -> latestShowing() != null
                && shows(latestShowing().getWindow().getDecorView(), "本页自选已全部为新主力合约，无需替换"));
    }
}
