package com.dx168.efsmobile.trade.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dx168.efsmobile.AppTestRunner;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.application.doraemonKit.RealTradeKit;
import com.dx168.efsmobile.trade.TradeFlow;
import com.dx168.efsmobile.trade.activity.AddLimitActivity;
import com.dx168.efsmobile.trade.activity.FundDetailActivity;
import com.dx168.efsmobile.trade.activity.LimitQueryActivity;
import com.dx168.efsmobile.trade.activity.ResetTradePwdActivity;
import com.dx168.efsmobile.trade.activity.TradeLoginActivity;
import com.dx168.efsmobile.trade.activity.TradeMainActivity;
import com.dx168.efsmobile.trade.activity.TransferActivity;
import com.dx168.efsmobile.trade.activity.TriggeredLimitActivity;
import com.google.gson.JsonObject;
import com.obnoria.quoteqas.api.QuoteRequestHelper;
import com.obnoria.trade.TradeProxy;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

import stubs.Stubs;

import static com.dx168.efsmobile.trade.TradeFlow.click;
import static com.dx168.efsmobile.trade.TradeFlow.dialog;
import static com.dx168.efsmobile.trade.TradeFlow.list;
import static com.dx168.efsmobile.trade.TradeFlow.next;
import static com.dx168.efsmobile.trade.TradeFlow.pick;
import static com.dx168.efsmobile.trade.TradeFlow.snack;
import static com.dx168.efsmobile.trade.TradeFlow.texts;
import static com.dx168.efsmobile.trade.TradeFlow.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The rest of the real-account trade jobs: the forced trade password reset; a stop-loss
 * set on a holding and deleted from the conditional-order list; bank-to-futures transfer with its records (a wrong
 * fund password refused) and the fund detail showing it; a pending order cancelled from the 挂单 tab and shown as cancelled under 委托; against the
 * trade stand-in's accounts 880001 and 880002.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class TradeMoreJobsTest {

    @After
    public void leave() {
        TradeFlow.closeAll();
    }

    @Test
    public void transferInWithRecordsThenPendingOrderCancelled() throws Exception {
        TradeMainActivity trade = TradeFlow.openTrade();
        transferIn(trade);
        cancelPendingOrder(trade);
    }

    /**
     * The rb2705 holding's 止盈止损 sets two stop-losses below the market, first set to the middle of the day's
     * limit band (a bare point and one above it refused); the menu's 止盈止损单 list deletes the selected one after a
     * confirm and keeps the other, which the falling market then triggers: the list's 已触发 page shows it with the
     * stand-in's trigger message.
     */
    @Test
    public void stopLossesFromTheHoldingOneDeletedFromTheList() throws Exception {
        TradeMainActivity trade = TradeFlow.openTrade();
        View holdings = view(trade, HoldingListFragment.class);
        until("holding row", () -> TradeFlow.item(holdings, "螺纹钢2705") != null);
        TradeFlow.item(holdings, "螺纹钢2705").findViewById(R.id.tv_limit).performClick();
        AddLimitActivity limit = next(AddLimitActivity.class);
        View loss = view(limit, AddLimitFragment.class);
        TextView shown = loss.findViewById(R.id.tv_last_price);
        until("quote", () -> shown.getText().toString().matches("[0-9.]+"));
        // Every price, the fall below included, stays in the day's limit band that the app is given: the market is
        // first set to the band's middle, and the stops and the fall lie a third apart in its lower half.
        com.alvelor.quote.Service.ResponseStatistics day = QuoteRequestHelper.getStatistics("SHFE", "rb2705")
                .timeout(20, TimeUnit.SECONDS).blockingFirst();
        long low = Math.round(day.getStatisticsData(0).getLowerLimitPrice());
        long third = (Math.round(day.getStatisticsData(0).getUpperLimitPrice()) - low) / 6;
        long last = low + 3 * third;
        Stubs.trade().movePrice("SHFE", "rb2705", last);
        until("quote at " + last, () -> Math.abs(Double.parseDouble(shown.getText().toString()) - last) < third / 3);
        TradeFlow.type(loss.findViewById(R.id.et_price), ".");
        TradeFlow.type(loss.findViewById(R.id.et_amount), "1");
        loss.findViewById(R.id.tv_confirm).performClick();
        TradeFlow.toast("触发价输入错误，请重新输入");
        TradeFlow.type(loss.findViewById(R.id.et_price), String.valueOf(last + third));
        TradeFlow.type(loss.findViewById(R.id.et_amount), "1");
        loss.findViewById(R.id.tv_confirm).performClick();
        until("refused", () -> dialog() != null && texts(dialog().getWindow().getDecorView()).contains("小于"));
        click(dialog().getWindow().getDecorView(), "确定");

        int before = list("conditionals").size();
        for (long stop : new long[]{last - 2 * third, last - third}) {
            TradeFlow.type(loss.findViewById(R.id.et_price), String.valueOf(stop));
            loss.findViewById(R.id.tv_confirm).performClick();
            until("limit confirm", () -> dialog() != null && texts(dialog().getWindow().getDecorView()).contains("确定创建？"));
            click(dialog().getWindow().getDecorView(), "确定");
            TradeFlow.toast("添加损盈单成功");
            ShadowToast.reset();
        }
        until("waiting stops", () -> list("conditionals").size() == before + 2);
        limit.finish();

        TradeFlow.menu(trade, "止盈止损单");
        LimitQueryActivity list = next(LimitQueryActivity.class);
        View rows = list.findViewById(R.id.rc_limit_list);
        String lower = "触发价:" + (last - 2 * third);
        until("stop rows", () -> TradeFlow.item(rows, lower) != null && TradeFlow.item(rows, "触发价:" + (last - third)) != null);
        TradeFlow.item(rows, lower).performClick();
        TradeFlow.step();
        TradeFlow.item(rows, lower).findViewById(R.id.tv_cancel).performClick();
        until("delete confirm", () -> dialog() != null && texts(dialog().getWindow().getDecorView()).contains("是否确认删除选中的损盈单？"));
        click(dialog().getWindow().getDecorView(), "确定");
        until("deleted", () -> "5".equals(stop(last - 2 * third).get("OrderStatus").getAsString()));
        until("row gone", () -> TradeFlow.item(rows, lower) == null);
        assertEquals("b", stop(last - third).get("OrderStatus").getAsString());

        // The market falls through the other stop: the stand-in triggers it and the title bar's 已触发 list shows it.
        Stubs.trade().movePrice("SHFE", "rb2705", last - third * 3 / 2);
        until("triggered", () -> "c".equals(stop(last - third).get("OrderStatus").getAsString()));
        click(list.findViewById(R.id.titlebar), "已触发");
        View triggered = next(TriggeredLimitActivity.class).findViewById(R.id.rc_limit_list);
        until("triggered row", () -> TradeFlow.item(triggered, "触发价:" + (last - third)) != null);
        assertTrue(texts(triggered).contains(stop(last - third).get("TriggerMsg").getAsString()));
    }

    /**
     * Account 880002 must change its trade password at its first login: the login's dialog opens the password
     * screen, the change logs out, and the new password then logs in to the trade screen.
     */
    @Test
    public void forcedPasswordResetThenLoginWithTheNewOne() throws Exception {
        TradeFlow.startApp();
        TradeFlow.appLogin("13900000029");
        new RealTradeKit().onClick(RuntimeEnvironment.getApplication());
        TradeLoginActivity login = next(TradeLoginActivity.class);
        ((EditText) login.findViewById(R.id.et_account)).setText("880002");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("888888");
        login.findViewById(R.id.btn_login).performClick();
        until("reset demanded", () -> dialog() != null && texts(dialog().getWindow().getDecorView()).contains("修改交易密码"));
        click(dialog().getWindow().getDecorView(), "修改密码");
        ResetTradePwdActivity reset = next(ResetTradePwdActivity.class);
        ((EditText) reset.findViewById(R.id.et_old_password)).setText("888888");
        ((EditText) reset.findViewById(R.id.et_new_password)).setText("246810");
        ((EditText) reset.findViewById(R.id.et_new_password_confirm)).setText("246810");
        reset.findViewById(R.id.tv_confirm).performClick();
        TradeFlow.toast("修改成功，请重新登录");
        until("reset closed", reset::isDestroyed);
        assertEquals("246810", Stubs.trade().tradePassword("880002"));
        until("logged out", () -> !TradeProxy.getInstance().isLogin());

        ((EditText) login.findViewById(R.id.et_pwd)).setText("246810");
        login.findViewById(R.id.btn_login).performClick();
        until("logged in", () -> TradeProxy.getInstance().isLogin());
        TradeFlow.confirmBillIfAsked();
        next(TradeMainActivity.class);
        assertEquals("880002", com.obnoria.trade.TradeDataHelper.getInstance().getAccount());
    }

    /** Menu 银期转账: 1000 from the first card; a wrong fund password is refused, the right one moves it. */
    private void transferIn(TradeMainActivity trade) {
        int before = TradeFlow.account("880001").getAsJsonArray("transfers").size();
        TradeFlow.menu(trade, "银期转账");
        TransferActivity transfer = next(TransferActivity.class);
        View in = view(transfer, TransferFragment.class);
        until("card", () -> ((TextView) in.findViewById(R.id.tv_bank)).getText().length() > 0);
        ((EditText) in.findViewById(R.id.et_money)).setText("1000");
        ((EditText) in.findViewById(R.id.et_fund_pwd)).setText("000000");
        ((EditText) in.findViewById(R.id.et_bank_pwd)).setText("112233");
        in.findViewById(R.id.tv_confirm).performClick();
        until("confirm", () -> dialog() != null && texts(dialog().getWindow().getDecorView()).contains("转入金额1000.00元"));
        click(dialog().getWindow().getDecorView(), "确定");
        until("refused", () -> snack(transfer).contains("入金失败：资金密码错误"));

        ((EditText) in.findViewById(R.id.et_fund_pwd)).setText(Stubs.trade().fundPassword("880001"));
        in.findViewById(R.id.tv_confirm).performClick();
        until("confirm again", () -> dialog() != null && texts(dialog().getWindow().getDecorView()).contains("确定转入"));
        click(dialog().getWindow().getDecorView(), "确定");
        until("moved", () -> snack(transfer).contains("入金成功！"));
        assertEquals(before + 1, TradeFlow.account("880001").getAsJsonArray("transfers").size());

        ((ViewPager) transfer.findViewById(R.id.vp_fragments)).setCurrentItem(2);
        View records = view(transfer, TransferRecordFragment.class);
        until("record", () -> texts(records).contains("1000.00"));
        transfer.finish();

        // 资金: the fund detail, polled from the account, shows the day's deposit.
        trade.findViewById(R.id.ll_fund).performClick();
        FundDetailActivity fund = next(FundDetailActivity.class);
        String deposit = String.format(java.util.Locale.ROOT, "%.2f", TradeFlow.account("880001").getAsJsonObject("fund").get("Deposit").getAsDouble());
        until("deposit " + deposit, () -> deposit.equals(((TextView) fund.findViewById(R.id.tv_rj)).getText().toString()));
        // Each figure follows its caption, the panel's titled ones among them.
        String figures = texts(fund.getWindow().getDecorView());
        assertTrue(figures, figures.contains("\n入金\n" + deposit + "\n") && figures.contains("\n保证金\n"));
        fund.finish();
    }

    /** A buy far below the market rests; its 挂单 row cancels it after a confirm; 委托 then shows it cancelled. */
    private void cancelPendingOrder(TradeMainActivity trade) throws Exception {
        View form = trade.findViewById(R.id.fl_fragment_container);
        pick(form, "螺纹钢2705");
        long below = Math.round(Stubs.quote().lastPrice("SHFE", "rb2705")) - 300;
        TradeFlow.type(form.findViewById(R.id.et_price), String.valueOf(below));
        TradeFlow.type(form.findViewById(R.id.et_amount), "1");
        int before = list("orders").size();
        form.findViewById(R.id.ll_buy).performClick();
        until("order confirm", () -> dialog() != null && texts(dialog().getWindow().getDecorView()).contains("确定下单？"));
        click(dialog().getWindow().getDecorView(), "确定");
        until("resting", () -> list("orders").size() == before + 1
                && "3".equals(last().get("OrderStatus").getAsString()));

        ViewPager tabs = trade.findViewById(R.id.vp_fragments);
        tabs.setCurrentItem(1);
        View pending = view(trade, CancelListFragment.class);
        until("pending row", () -> TradeFlow.item(pending, "螺纹钢2705") != null);
        TradeFlow.item(pending, "螺纹钢2705").findViewById(R.id.tv_cancel).performClick();
        until("cancel confirm", () -> dialog() != null && texts(dialog().getWindow().getDecorView()).contains("交易提示"));
        click(dialog().getWindow().getDecorView(), "确定");
        until("cancelled", () -> "4".equals(last().get("OrderStatus").getAsString()));

        tabs.setCurrentItem(2);
        View orders = view(trade, OrderListFragment.class);
        until("shown cancelled", () -> texts(orders).contains("全撤"));
    }

    /** The stand-in's stop order of account 880001 at the trigger price. */
    private static JsonObject stop(double price) {
        for (JsonObject o : list("conditionals")) {
            if (o.get("StopPrice").getAsDouble() == price) {
                return o;
            }
        }
        throw new AssertionError("no stop at " + price);
    }

    private static JsonObject last() {
        List<JsonObject> orders = list("orders");
        return orders.get(orders.size() - 1);
    }

    /** The view of the screen's first page of the type (the transfer-in page before the transfer-out one). */
    private static View view(android.support.v4.app.FragmentActivity screen, Class<? extends Fragment> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
