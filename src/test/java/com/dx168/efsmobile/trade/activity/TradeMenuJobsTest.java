package com.dx168.efsmobile.trade.activity;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.activeandroid.query.Select;
import com.dx168.efsmobile.AppSteps;
import com.dx168.efsmobile.AppTestRunner;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.trade.TradeFlow;
import com.google.gson.JsonObject;
import com.nortevio.hxchat.ui.ChatActivity;
import com.nortevio.data.customquote.InstCodeSQ;
import com.obnoria.trade.TradeDataHelper;
import com.obnoria.trade.TradeProxy;
import com.obnoria.trade.TradeSettingHelper;
import com.obnoria.trade.model.enums.OperatePriceType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import stubs.Stubs;

import static com.dx168.efsmobile.trade.TradeFlow.click;
import static com.dx168.efsmobile.trade.TradeFlow.dialog;
import static com.dx168.efsmobile.trade.TradeFlow.next;
import static com.dx168.efsmobile.trade.TradeFlow.snack;
import static com.dx168.efsmobile.trade.TradeFlow.texts;
import static com.dx168.efsmobile.trade.TradeFlow.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The trade menu's screens on account 880001 of the trade stand-in: the
 * fund password, the settlement bill of a past day, the trade settings, the help chat and the trade logout.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class TradeMenuJobsTest {

    @After
    public void leave() {
        // Idles the main looper, logs out of trading, closes every open screen and waits for the
        // trade link to drop, whether or not the test passed.
        TradeFlow.closeAll();
    }

    @Test
    public void passwordBillSettingsAndLogout() throws Exception {
        // Returns after the app login, the trade login and any bill confirmation, so the screen is
        // already logged in to 880001.
        TradeMainActivity trade = TradeFlow.openTrade();
        fundPasswordChangeAndBillQueryByDate(trade);
        settingsSavedAndSyncedThenLogout(trade);
    }

    /**
     * The fund password is changed from the menu (a wrong old one refused); the settlement bill of the last trading
     * day is looked up by date.
     */
    private void fundPasswordChangeAndBillQueryByDate(TradeMainActivity trade) throws Exception {
        String old = Stubs.trade().fundPassword("880001");
        TradeFlow.menu(trade, "修改资金密码");
        ResetTradePwdActivity reset = next(ResetTradePwdActivity.class);
        ((EditText) reset.findViewById(R.id.et_old_password)).setText("999999");
        ((EditText) reset.findViewById(R.id.et_new_password)).setText("135790");
        ((EditText) reset.findViewById(R.id.et_new_password_confirm)).setText("135790");
        // First attempt with a wrong old password: the refusal is a toast, and the screen stays
        // open, so the same fields are filled again below.
        reset.findViewById(R.id.tv_confirm).performClick();
        TradeFlow.toast("修改失败：原密码错误");
        ((EditText) reset.findViewById(R.id.et_old_password)).setText(old);
        ((EditText) reset.findViewById(R.id.et_new_password)).setText("135790");
        ((EditText) reset.findViewById(R.id.et_new_password_confirm)).setText("135790");
        reset.findViewById(R.id.tv_confirm).performClick();
        // A successful change finishes the screen.
        until("changed", reset::isDestroyed);
        TradeFlow.toast("修改成功");
        assertEquals("135790", Stubs.trade().fundPassword("880001"));
        assertTrue(TradeProxy.getInstance().isLogin());

        TradeFlow.menu(trade, "结算单查询");
        BillConfirmActivity bill = next(BillConfirmActivity.class);
        TextView text = bill.findViewById(R.id.tv_bill);
        // Starts one day before the trade date and skips weekends only, for example 20260601 (a
        // Monday) gives Sunday 31 May, then Saturday, then Friday 20260529.
        LocalDate day = LocalDate.parse(TradeDataHelper.getInstance().getTradeDate(), DateTimeFormatter.BASIC_ISO_DATE).minusDays(1);
        while (day.getDayOfWeek() == DayOfWeek.SATURDAY || day.getDayOfWeek() == DayOfWeek.SUNDAY) {
            day = day.minusDays(1);
        }
        bill.findViewById(R.id.tv_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) dialog();
        // DatePickerDialog months are zero-based, so June (getMonthValue 6) is passed as 5.
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        // Gives the app a looper pass to take the picked date before the query is tapped.
        TradeFlow.step();
        bill.findViewById(R.id.tv_query).performClick();
        String wanted = day.format(DateTimeFormatter.BASIC_ISO_DATE);
        // The bill's text names its day as 交易日期： followed by yyyyMMdd, for example 交易日期：20260529.
        until("bill of " + wanted, () -> text.getText().toString().contains("交易日期：" + wanted));
        // Finishing is enough, because TradeFlow's steps destroy finished screens.
        bill.finish();
    }

    /**
     * Trade settings: the quick-close price type, SHFE close-today per product, and over-price ticks that are
     * synced to the server when the screen is left; the help chat; then the menu's logout ends trading and leaves the
     * screens.
     */
    private void settingsSavedAndSyncedThenLogout(TradeMainActivity trade) throws Exception {
        TradeFlow.menu(trade, "交易设置");
        TradeSettingActivity settings = next(TradeSettingActivity.class);
        // Each row shows its word and the chosen price type, and is laid out to be tapped; the sim-only row is hidden.
        View screen = settings.getWindow().getDecorView();
        // Before layout every height is 0, so the checks below would run on rows that have not
        // been measured yet.
        until("rows laid out", () -> settings.findViewById(R.id.rl_quick_close).getHeight() > 0);
        // Each caption's direct parent must be the row view, so a tap on the word lands on the
        // row's click handler.
        assertEquals(settings.findViewById(R.id.rl_quick_close), AppSteps.textView(screen, "快速平仓默认价格").getParent());
        assertEquals(settings.findViewById(R.id.rl_close_today), AppSteps.textView(screen, "平今仓设置").getParent());
        assertEquals(settings.findViewById(R.id.rl_over_price), AppSteps.textView(screen, "超价参数设置").getParent());
        // texts joins the shown texts with newlines, so the back-hand caption must be followed
        // directly by the current type's name.
        assertTrue(texts(screen).contains("交易设置\n") && texts(screen).contains("反手下单默认价格\n"
                + TradeSettingHelper.getInstance().getBackHandType().getName()));
        assertFalse(settings.findViewById(R.id.rl_sim_trade_expense).isShown());
        settings.findViewById(R.id.rl_quick_close).performClick();
        PriceSettingActivity prices = next(PriceSettingActivity.class);
        ListView rows = find(prices.getWindow().getDecorView());
        // Rows are matched by the String.valueOf of their adapter item; the choice finishes the
        // price screen.
        assertTrue(TradeFlow.clickItem(rows, e -> "市价".equals(String.valueOf(e))));
        until("chosen", prices::isDestroyed);
        assertEquals(OperatePriceType.MARKET, TradeSettingHelper.getInstance().getQuickCloseType());

        settings.findViewById(R.id.rl_close_today).performClick();
        CloseSettingActivity close = next(CloseSettingActivity.class);
        // The product's name and id come from the local code table that openTrade waited for.
        InstCodeSQ rb = new Select().from(InstCodeSQ.class).where("stockId = ?", "rb2705").executeSingle();
        String rebar = rb.ProductName;
        until("products", () -> texts(close.getWindow().getDecorView()).contains(rebar));
        // Close-today starts on for rebar's product, and one tap turns it off at once, with no
        // looper pass in between.
        assertTrue(TradeSettingHelper.getInstance().isCloseToday(rb.ProductID));
        TradeFlow.item(close.getWindow().getDecorView(), rebar).performClick();
        assertFalse(TradeSettingHelper.getInstance().isCloseToday(rb.ProductID));
        close.finish();

        settings.findViewById(R.id.rl_over_price).performClick();
        OverPriceSettingActivity over = next(OverPriceSettingActivity.class);
        until("rebar row", () -> texts(over.getWindow().getDecorView()).contains(rebar));
        EditText ticks = (EditText) row(over.getWindow().getDecorView(), rebar).findViewById(R.id.ket_price);
        // Focus is given and then taken away around setText, because the value is only saved once
        // the field loses focus.
        ticks.requestFocus();
        ticks.setText("3");
        ticks.clearFocus();
        until("saved", () -> TradeSettingHelper.getInstance().getOverPricedNum(rb.ProductID) == 3);
        over.finish();
        until("synced", () -> Integer.valueOf(3).equals(Stubs.http().overPrice("880001").get(rb.ProductID)));
        settings.finish();

        // The server's settings turn the chat on: 帮助中心 opens the adviser chat.
        TradeFlow.menu(trade, "帮助中心");
        // Only the start of the chat screen is checked; it is closed straight away.
        next(ChatActivity.class).finish();

        // Logout is on the trade screen itself: a toast, the screen's destruction, and the trade
        // session ending are all expected.
        trade.findViewById(R.id.tv_logout).performClick();
        TradeFlow.toast("退出成功");
        until("trade screen left", trade::isDestroyed);
        assertFalse(TradeProxy.getInstance().isLogin());
    }

    /** The list row (an ancestor of a shown text view) that holds the text and an over-price field. */
    private static View row(View root, String text) {
        // Matches the text exactly, where TradeFlow.item matches on contains, then climbs to the
        // first ancestor that holds a ket_price field.
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().equals(text)) {
            for (View p = root; p.getParent() instanceof View; p = (View) p.getParent()) {
                if (p.findViewById(R.id.ket_price) != null) {
                    return p;
                }
            }
        }
        // Depth-first in child order, so the first matching row wins, and null comes back when no
        // row matches.
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            View found = row(((android.view.ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Returns the first ListView depth-first, which may be the root itself; it is used for the
     * price list, whose id is not looked up.
     */
    private static ListView find(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            ListView found = find(((android.view.ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static JsonObject fund() {
        return TradeFlow.account("880001").getAsJsonObject("fund");
    }
}
