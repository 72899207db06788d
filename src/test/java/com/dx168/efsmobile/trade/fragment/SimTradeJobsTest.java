package com.dx168.efsmobile.trade.fragment;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.dx168.efsmobile.AppSteps;
import com.dx168.efsmobile.AppTestRunner;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.application.MainActivity;
import com.dx168.efsmobile.me.ConfigActivity;
import com.dx168.efsmobile.quote.InstCodeSigleton;
import com.dx168.efsmobile.quote.SearchActivity;
import com.dx168.efsmobile.trade.TradeFlow;
import com.dx168.efsmobile.trade.activity.TradeSettingActivity;
import com.dx168.efsmobile.trade.databinding.SimAccountViewModel;
import com.dx168.efsmobile.trade.view.ProfitChart;
import com.dx168.efsmobile.trade.view.ProfitChartComponent;
import com.dx168.efsmobile.utils.Server;
import com.dx168.efsmobile.webview.WebViewActivity;
import com.nortevio.base.mvvm.ViewModelCreator;
import com.nortevio.base.utils.DataHelper;
import com.nortevio.data.JumpSimTrade;
import com.nortevio.data.customquote.InstCodeSQ;
import com.nortevio.tools.BigDecimalUtil;
import com.nortevio.tools.JsonReqBuilder;
import com.nortevio.tools.AssetsUtil;
import com.nortevio.tools.UIHandler;
import com.nortevio.tools.UserHelper;
import com.belromex.library.provider.ApiFactory;
import com.obnoria.trade.TradeApi;
import com.obnoria.trade.TradeDataHelper;
import com.obnoria.trade.TradeProxy;
import com.obnoria.trade.listener.TradeListListener;
import com.obnoria.trade.model.Parameter;
import com.obnoria.trade.model.result.HistoryFundResult;
import com.obnoria.trade.network.Command;
import com.obnoria.trade.processer.HoldingDataProcesser;

import org.joda.time.DateTimeZone;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import stubs.Stubs;

import static com.dx168.efsmobile.AppSteps.agreedStart;
import static com.dx168.efsmobile.AppSteps.find;
import static com.dx168.efsmobile.AppSteps.findView;
import static com.dx168.efsmobile.AppSteps.idle;
import static com.dx168.efsmobile.AppSteps.loginAs;
import static com.dx168.efsmobile.AppSteps.text;
import static com.dx168.efsmobile.AppSteps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Simulated trading from the trade tab of the main screen, against the HTTP stand-in (sim
 * accounts, competition state) and the trade stand-in (the sim server): accounts created, capped and switched, the
 * automatic sim login and the order page, a competition account that may not trade, funds and the equity curve,
 * historical deals by page, and the sim settings with the fee table.
 */
@RunWith(AppTestRunner.class)
public class SimTradeJobsTest {
    private Application app;

    @After
    public void leave() {
        ConfigActivity.logout(app); // the user logs out (account, sim accounts, trade session) and leaves
        idle(1100);
        AppSteps.closeAll();
    }

    /** First account from the empty page, automatic sim login, funds and curve, a second account, the cap, settings. */
    @Test
    public void createSelectAndCapSimAccountsWithLoginFundsAndSettings() throws Exception {
        String user = login("13700001601");
        FragmentActivity main = main(new Intent().putExtra(MainActivity.ARG_SELECTED_INDEX, MainActivity.NavigateType.TRADE.index));
        TradeNavigatorFragment navigator = find(main, TradeNavigatorFragment.class);
        until("trade tab shown", () -> navigator != null && navigator.getView() != null && click(navigator.getView(), "模拟"));
        SimTradeTabFragment sim = find(main, SimTradeTabFragment.class);
        until("no account yet: the add button", () -> shown(sim.getView(), R.id.tv_empty_btn));
        sim.getView().findViewById(R.id.tv_empty_btn).performClick();
        confirm("是否立即创建一个新账户？\n账户资金额度：100万", "确定");

        until("account created", () -> Stubs.http().simAccounts(user).size() == 1);
        String first = Stubs.http().simAccounts(user).get(0);
        until("logged in with it", () -> first.equals(TradeDataHelper.getInstance().getAccount()) && TradeProxy.getInstance().isLogin());
        TextView account = navigator.getView().findViewById(R.id.tv_account);
        until("account shown", () -> ("模拟交易账号-" + first).equals(account.getText().toString()));

        // The order page: rights and available fund from the sim server's funds (a new account holds nothing).
        double preBalance = preBalance(first);
        SimTradeMainFragment order = find(main, SimTradeMainFragment.class);
        until("rights shown", () -> BigDecimalUtil.formatTradeBigDecimalAmount(preBalance).equals(text(order.getView(), R.id.tv_fund_rights)));
        assertEquals(BigDecimalUtil.formatTradeBigDecimalAmount(preBalance), text(order.getView(), R.id.tv_fund_available));
        List<String> fundRow = texts(order.getView().findViewById(R.id.ll_fund));
        assertEquals(Arrays.asList("权益", "可用", "使用率"), Arrays.asList(fundRow.get(0), fundRow.get(2), fundRow.get(4)));

        // The delivery month: a contract picked from search that is in its delivery month is refused and cleared.
        Stubs.quote().market().deliverThisMonth("SHFE", "ag2706");
        CreateOrderFragment create = find(main, CreateOrderFragment.class);
        create.getView().findViewById(R.id.iv_search).performClick();
        ShadowActivity.IntentForResult search = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SearchActivity.class.getName(), search.intent.getComponent().getClassName());
        shadowOf(main).receiveResult(search.intent, Activity.RESULT_OK, new Intent().putExtra(SearchActivity.RESULT_CODE, "ag2706"));
        confirm("当前交割月合约不允许交易，请重新选择！", "我知道了");
        assertFalse(text(create.getView(), R.id.tv_categoryName).contains("沪银"));

        // The account tab names the initial fund the HTTP stand-in opened it with, the sim server's opening balance.
        click(sim.getView().findViewById(R.id.tab_layout), "账户详情");
        SimTradeFundFragment fund = find(main, SimTradeFundFragment.class);
        until("fund page", () -> fund != null && fund.getView() != null
                && text(fund.getView(), R.id.tv_des).contains("初始资金：" + DataHelper.setFormatNum(null, (float) preBalance, 2)));
        View figures = fund.getView().findViewById(R.id.lay_fund_detail);
        until("opening balance after its caption", () -> texts(figures).subList(0, 2)
                .equals(Arrays.asList("期初权益", BigDecimalUtil.format(preBalance, 2))));
        // The equity curve of all days: a new account has settled no day, and none before its first trading day.
        boolean[] answered = new boolean[1];
        TradeListListener<HistoryFundResult> curve = new TradeListListener<HistoryFundResult>(Command.QUERY_HISTORY_FUND_LIST, HistoryFundResult.class) {
            @Override
            protected void onSuccess(ArrayList<HistoryFundResult> list) {
                answered[0] = true;
            }

            @Override
            protected void onEmpty() {
                answered[0] = true;
            }

            @Override
            protected void onFailure(String message) {
            }
        };
        TradeProxy.getInstance().addPacketListener(curve);
        click(fund.getView().findViewById(R.id.rv_time_range), "总权益");
        until("equity curve answered", () -> answered[0]);
        TradeProxy.getInstance().removePacketListener(curve);
        idle(100);
        ProfitChart chart = fund.getView().findViewById(R.id.profit_chart);
        for (int i = 0; chart.getData() != null && i < chart.getData().getDataSetByIndex(0).getEntryCount(); i++) {
            String day = ((HistoryFundResult) chart.getData().getDataSetByIndex(0).getEntryForIndex(i).getData()).SettlementDay;
            assertTrue(day, day.compareTo(TradeDataHelper.getInstance().getTradeDate()) >= 0);
        }
        // 近三月 from the 31st of a month ends on that trade date, though its start is clamped to February's end.
        String tradeDate = TradeDataHelper.getInstance().getTradeDate();
        TradeDataHelper.getInstance().setTradeDate("20260531");
        ProfitChartComponent range = fund.getView().findViewById(R.id.profit_chart_compnent);
        assertEquals(Arrays.asList("20260228", "20260531"), Arrays.asList(range.getTimeRange(ProfitChartComponent.MONTH_THREE)));
        TradeDataHelper.getInstance().setTradeDate(tradeDate);

        // A second account from the account list: it is selected, the first one's session ends, the new one logs in.
        account.performClick();
        popupClick("添加账户");
        confirm("是否立即创建一个新账户？\n账户资金额度：100万", "确定");
        until("second account logged in", () -> Stubs.http().simAccounts(user).size() == 2
                && Stubs.http().simAccounts(user).get(1).equals(TradeDataHelper.getInstance().getAccount())
                && TradeProxy.getInstance().isLogin());
        // Back to the first one from the list.
        account.performClick();
        popupClick("模拟交易账号-" + first);
        until("first account again", () -> first.equals(TradeDataHelper.getInstance().getAccount()) && TradeProxy.getInstance().isLogin());

        // The cap: with ten sim accounts the dialog only says so, and nothing is created.
        for (int i = Stubs.http().simAccounts(user).size(); i < 10; i++) {
            ApiFactory.getSaasApi().addSimTradeAccount(JsonReqBuilder.create().withParam("userId", user)
                    .withParam("serverId", Server.VARIANT.serverId).build()).blockingGet();
        }
        ViewModelCreator.create(SimAccountViewModel.class).querySimAccout();
        until("ten listed", () -> ViewModelCreator.create(SimAccountViewModel.class).getSimAccounts().size() == 10);
        account.performClick();
        popupClick("添加账户");
        confirm("模拟交易账号已达上限，不能继续添加", "我知道了");
        idle(500);
        assertEquals(10, Stubs.http().simAccounts(user).size());

        // The expand icon opens the sim settings: no real-trade rows, the fee table opens in the app's web page.
        navigator.getView().findViewById(R.id.iv_expand).performClick();
        Activity settings = started(main, TradeSettingActivity.class);
        assertEquals(View.GONE, settings.findViewById(R.id.rl_back_hand).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.rl_close_today).getVisibility());
        assertFalse(settings.findViewById(R.id.tv_back_hand).isShown() || settings.findViewById(R.id.tv_quick_close).isShown());
        assertTrue(click(settings.getWindow().getDecorView(), "交易参数表"));
        Activity web = started(settings, WebViewActivity.class);
        WebView page = findView(web.getWindow().getDecorView(), WebView.class);
        until("fee table loaded", () -> String.valueOf(shadowOf(page).getLastLoadedUrl()).contains("/TRADE_TABLE/jsapp/app/tradepage/index.html"));
    }

    /** A competition account: the competition page's jump picks the competition account; a closed period refuses an order with the stand-in's message. */
    @Test
    public void closedCompetitionAccountRefusesOrders() throws Exception {
        String user = login("13700001602");
        String past = Stubs.http().joinCompetition(user);
        Stubs.http().joinCompetition(user);
        String current = Stubs.http().simAccounts(user).get(1);
        JumpSimTrade jump = new JumpSimTrade();
        jump.tab = JumpSimTrade.TAB_TRADE;
        jump.needUpdate = true;
        FragmentActivity main = main(new Intent().putExtra("navigateType", MainActivity.NavigateType.TRADE).putExtra("navigateParam", jump));
        until("current competition account logged in", () -> current.equals(TradeDataHelper.getInstance().getAccount()) && TradeProxy.getInstance().isLogin());
        TradeNavigatorFragment navigator = find(main, TradeNavigatorFragment.class);
        assertEquals("模拟大赛第2期-" + current, text(navigator.getView(), R.id.tv_account));

        // The past period's account: selected from the list, its state is asked, and an order is refused.
        navigator.getView().findViewById(R.id.tv_account).performClick();
        popupClick("模拟大赛第1期-" + past);
        until("past account logged in", () -> past.equals(TradeDataHelper.getInstance().getAccount()) && TradeProxy.getInstance().isLogin());
        idle(1000);
        Fragment create = find(main, CreateOrderFragment.class);
        create.getView().findViewById(R.id.ll_buy).performClick();
        Dialog refused = ShadowDialog.getLatestDialog();
        assertTrue(refused != null && refused.isShowing());
        assertTrue(dialogText(refused).contains("本期比赛已结束，请开通新账号"));
        assertTrue(Stubs.trade().orders(past).isEmpty());
    }

    /**
     * Deals of the chosen range come 20 a page; pulling up at the end loads the rest and the total. The
     * lots bought are marked as held, and the equity agrees with the account detail.
     */
    @Test
    public void historicalDealsPageByTwenty() throws Exception {
        String user = login("13700001603");
        FragmentActivity main = main(new Intent().putExtra(MainActivity.ARG_SELECTED_INDEX, MainActivity.NavigateType.TRADE.index));
        TradeNavigatorFragment navigator = find(main, TradeNavigatorFragment.class);
        until("trade tab shown", () -> navigator != null && navigator.getView() != null && click(navigator.getView(), "模拟"));
        SimTradeTabFragment sim = find(main, SimTradeTabFragment.class);
        until("add button", () -> shown(sim.getView(), R.id.tv_empty_btn));
        sim.getView().findViewById(R.id.tv_empty_btn).performClick();
        confirm("是否立即创建一个新账户？\n账户资金额度：100万", "确定");
        until("account created", () -> Stubs.http().simAccounts(user).size() == 1);
        String id = Stubs.http().simAccounts(user).get(0);
        until("logged in", () -> id.equals(TradeDataHelper.getInstance().getAccount()) && TradeProxy.getInstance().isLogin());

        for (int i = 0; i < 21; i++) {
            Parameter.CreateOrderParameter o = buyRb2705();
            o.CC_Immediately = "1";
            TradeApi.createQHOrder(o).timeout(10, TimeUnit.SECONDS).toBlocking().first();
        }
        until("21 deals", () -> Stubs.trade().deals(id).size() == 21);

        click(sim.getView().findViewById(R.id.tab_layout), "历史成交");
        SimTradeHistoryDealFragment history = find(main, SimTradeHistoryDealFragment.class);
        until("history page", () -> history != null && history.getView() != null && shown(history.getView(), R.id.btn_query));
        RecyclerView list = history.getView().findViewById(R.id.rc_deal_list);
        // The page asks once by itself for the account; 查询 tapped again while the answers are on their way (the
        // screen not yet run) shows one page.
        history.getView().findViewById(R.id.btn_query).performClick();
        Thread.sleep(300);
        history.getView().findViewById(R.id.btn_query).performClick();
        until("first page", () -> list.getAdapter().getItemCount() == 20);
        AppSteps.later();
        assertEquals(20, list.getAdapter().getItemCount());
        layout(list);
        assertEquals(Stubs.quote().market().find("SHFE", "rb2705").InstrumentName, text(list.getChildAt(0), R.id.tv_name));

        list.scrollToPosition(19);
        layout(list);
        pullUp(history.getView().findViewById(R.id.refresh_layout));
        until("second page and total", () -> list.getAdapter().getItemCount() == 22);
        list.scrollToPosition(21);
        layout(list);
        until("total", () -> texts(list).contains("共有21条历史成交记录"));

        // Robolectric empties the main looper after each test of a class, and with it the holdings' re-pricing that the
        // app posts once and that reposts itself: it is posted again.
        Field repricing = HoldingDataProcesser.class.getDeclaredField("runnable");
        repricing.setAccessible(true);
        UIHandler.get().post((Runnable) repricing.get(TradeDataHelper.getInstance().getDataProcesser(Command.QUERY_HOLDING_LIST)));
        // The lots opened today are marked as held; with the price moved, the order page's equity is the
        // account detail's.
        Stubs.trade().movePrice("SHFE", "rb2705", Stubs.quote().lastPrice("SHFE", "rb2705") * 0.97);
        click(sim.getView().findViewById(R.id.tab_layout), "模拟下单");
        SimTradeMainFragment order = find(main, SimTradeMainFragment.class);
        TradeFlow.assertMarkedAsHeld(order.getView(), "rb2705", id, "SHFE");
        click(sim.getView().findViewById(R.id.tab_layout), "账户详情");
        until("equity as the account detail's", () -> {
            SimTradeFundFragment fund = find(main, SimTradeFundFragment.class);
            List<String> figures = fund == null || fund.getView() == null ? null : texts(fund.getView().findViewById(R.id.lay_fund_detail));
            return figures != null && !figures.get(3).isEmpty() && text(order.getView(), R.id.tv_fund_rights).endsWith("万")
                    && Math.abs(TradeFlow.amount(text(order.getView(), R.id.tv_fund_rights)) - Double.parseDouble(figures.get(3))) < 3000;
        });

        // The order reply and the fill of a contract the local code table does not hold show no notice, and the app
        // goes on.
        new Delete().from(InstCodeSQ.class).where("stockId = ?", "rb2705").execute();
        TradeApi.createQHOrder(buyRb2705()).timeout(10, TimeUnit.SECONDS).toBlocking().first();
        until("22 deals", () -> Stubs.trade().deals(id).size() == 22);
        AppSteps.later();
    }

    // ---- the user's steps ----

    /** An order opening 1 lot of rb2705 long, priced 3 % above the last price. */
    private static Parameter.CreateOrderParameter buyRb2705() {
        Parameter.CreateOrderParameter o = new Parameter.CreateOrderParameter();
        o.InstrumentID = "rb2705";
        o.ExchangeID = "SHFE";
        o.LimitPrice = Math.round(Stubs.quote().lastPrice("SHFE", "rb2705") * 1.03);
        o.Volume = 1;
        o.Direction = "0";
        o.FTDC_OF_Open = "0";
        return o;
    }

    private String login(String phone) throws Exception {
        app = agreedStart();
        AssetsUtil.copyAssetsToDestination(app, "config"); // what the start screen does first
        // The user's clock is the exchange's (dates of deals and delivery months are China dates).
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        DateTimeZone.setDefault(DateTimeZone.forID("Asia/Shanghai"));
        InstCodeSigleton.getInstCodeSigleton().getNetInstCode();
        until("code table", () -> new Select().from(InstCodeSQ.class).where("stockId = ?", "ag2706").executeSingle() != null);
        Stubs.http().addUser(phone, "test1234");
        loginAs(app, phone);
        until("logged in", () -> UserHelper.getInstance().isLogin());
        return UserHelper.getInstance().getUserInfo().getUsername();
    }

    private FragmentActivity main(Intent extras) {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, extras.setClass(app, MainActivity.class)).setup();
        AppSteps.OPEN.add(c);
        idle(200);
        return c.get();
    }

    private Activity started(Activity from, Class<? extends Activity> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        while (next != null && (next.getComponent() == null || !type.getName().equals(next.getComponent().getClassName()))) {
            next = shadowOf(from).getNextStartedActivity(); // screens started earlier (the search screen)
        }
        assertNotNull(type.getSimpleName() + " is started", next);
        ActivityController<? extends Activity> c = Robolectric.buildActivity(type, next).setup();
        AppSteps.OPEN.add(c);
        idle(200);
        return c.get();
    }

    private void confirm(String message, String button) {
        until("dialog: " + message, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && dialogText(ShadowDialog.getLatestDialog()).contains(message));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(click(dialog.getWindow().getDecorView(), button));
        idle(100);
    }

    private void popupClick(String text) {
        idle(100);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup != null && popup.isShowing());
        layout(popup.getContentView().findViewById(R.id.rv_accounts));
        assertTrue(text, click(popup.getContentView(), text));
        idle(100);
    }

    private static void pullUp(View layout) {
        long t = SystemClock.uptimeMillis();
        float x = 10;
        float y = 600;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y - 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y - 500, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y - 500, 0));
    }

    /** The opening balance the sim server keeps for an account (its funds, read as JSON: Gson lives outside the sandbox). */
    private static double preBalance(String account) throws Exception {
        Object fund = Stubs.trade().getClass().getMethod("fund", String.class).invoke(Stubs.trade(), account);
        return new org.json.JSONObject(fund.toString()).getDouble("PreBalance");
    }

    // ---- looking at the screen ----

    private static RecyclerView layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        return list;
    }

    private static boolean shown(View root, int id) {
        View v = root == null ? null : root.findViewById(id);
        return v != null && v.isShown();
    }

    private static String dialogText(Dialog dialog) {
        return texts(dialog.getWindow().getDecorView()).toString();
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    private static boolean click(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            View target = view;
            while (!target.isClickable() && target.getParent() instanceof View) {
                target = (View) target.getParent();
            }
            return target.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
