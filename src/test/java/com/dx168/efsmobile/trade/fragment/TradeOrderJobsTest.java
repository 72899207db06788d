package com.dx168.efsmobile.trade.fragment;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dx168.efsmobile.AppSteps;
import com.dx168.efsmobile.AppTestRunner;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.trade.TradeFlow;
import com.dx168.efsmobile.trade.activity.AddLimitActivity;
import com.dx168.efsmobile.trade.activity.FundDetailActivity;
import com.dx168.efsmobile.trade.activity.LimitQueryActivity;
import com.dx168.efsmobile.trade.activity.TradeMainActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.Stubs;

import static com.dx168.efsmobile.trade.TradeFlow.click;
import static com.dx168.efsmobile.trade.TradeFlow.dialog;
import static com.dx168.efsmobile.trade.TradeFlow.list;
import static com.dx168.efsmobile.trade.TradeFlow.pick;
import static com.dx168.efsmobile.trade.TradeFlow.snack;
import static com.dx168.efsmobile.trade.TradeFlow.texts;
import static com.dx168.efsmobile.trade.TradeFlow.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Orders on the real-account trade screen: the order form, the holdings' quick close
 * and reverse, and today's deals, against the trade stand-in's account 880001 (rb2705 SHFE: 5 lots long from yesterday; m2705 DCE: 3
 * lots short) and the quote stand-in's moving prices.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class TradeOrderJobsTest {

    @After
    public void leave() {
        TradeFlow.closeAll();
    }

    /**
     * Yesterday's rb2705 lots are marked from 昨结. rb2705 is picked on the contract keyboard; the lots keyboard shows
     * the margin per lot at the typed price and the form the lots the funds pay for; an empty lot count is refused; 2
     * lots bought above the market are confirmed and filled. The quick order's holdings of rb2705 highlight a tapped
     * row. The holding's quick close then closes yesterday's 5 lots and today's 2 as the SHFE requires, in two orders;
     * the m2705 short is reversed, and its lots opened today are marked as held. The screen recreated keeps the form's
     * contract.
     */
    @Test
    public void keyboardOrderFillsThenQuickCloseSplitsTodayAndYesterday() throws Exception {
        TradeMainActivity trade = TradeFlow.openTrade();
        TradeFlow.assertMarkedFromPreSettlement(trade.findViewById(R.id.vp_fragments), "rb2705");
        View form = trade.findViewById(R.id.fl_fragment_container);
        pick(form, "螺纹钢2705");
        // 自选合约 tapped, then 推荐合约 again before the 自选 list is read: that late list leaves the shown one.
        form.findViewById(R.id.tv_categoryName).performClick();
        View contracts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        contracts.findViewById(R.id.tv_custom).performClick();
        contracts.findViewById(R.id.tv_recommend).performClick();
        AppSteps.later();
        assertTrue(texts(contracts), texts(contracts).contains("螺纹钢2705"));
        contracts.findViewById(R.id.iv_close_keyboard).performClick();

        EditText price = form.findViewById(R.id.et_price);
        EditText lots = form.findViewById(R.id.et_amount);
        long above = Math.round(Stubs.quote().lastPrice("SHFE", "rb2705")) + 20;
        TradeFlow.type(price, String.valueOf(above));
        // The lots keyboard's title and 可开: one lot at the typed price takes the margin the trade stand-in holds
        // on the rb2705 holding's cost, and the available funds pay for so many lots.
        TradeFlow.type(lots, "");
        TextView title = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_title);
        until("margin per lot", () -> figure(title.getText(), "每手保证金 ") > 0 && figure(texts(form), "可开 ") > 0);
        JsonObject held = rb(holdings());
        double deposit = above * held.get("UseMargin").getAsDouble() / held.get("PositionCost").getAsDouble();
        assertEquals(deposit, figure(title.getText(), "每手保证金 "), 1);
        double available = TradeFlow.account("880001").getAsJsonObject("fund").get("Available").getAsDouble();
        assertEquals(Math.floor(available / deposit), figure(texts(form), "可开 "), 1);
        form.findViewById(R.id.ll_buy).performClick();
        TradeFlow.toast("下单手数不能为0");

        TradeFlow.type(lots, "2");
        form.findViewById(R.id.ll_buy).performClick();
        until("confirm dialog", () -> dialog() != null && texts(dialog().getWindow().getDecorView()).contains("确定下单？"));
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("买多"));
        click(dialog().getWindow().getDecorView(), "确定");
        until("filled", () -> snack(trade).contains("成交回报"));
        until("holding of 7", () -> rb(holdings()) != null
                && rb(holdings()).get("TodayPosition").getAsInt() == 2);

        // The holdings tab: the row opens its actions; quick close asks, then sends yesterday's and today's lots.
        int before = list("orders").size();
        until("holding row of 7", () -> TradeFlow.item(trade.findViewById(R.id.vp_fragments), "螺纹钢2705") != null
                && "7".equals(((TextView) TradeFlow.item(trade.findViewById(R.id.vp_fragments), "螺纹钢2705")
                .findViewById(R.id.tv_available)).getText().toString()));
        // The quick order's holdings of one contract: a tapped row is highlighted, and white again when tapped once
        // more; a contract not held shows the empty words.
        HoldingListFragment quick = HoldingListFragment.create("rb2705");
        HoldingListFragment none = HoldingListFragment.create("ag2706");
        trade.getSupportFragmentManager().beginTransaction().add(R.id.fl_fragment_container, quick).add(R.id.fl_fragment_container, none).commitNow();
        until("quick holding row", () -> TradeFlow.item(quick.getView(), "螺纹钢2705") != null);
        TradeFlow.item(quick.getView(), "螺纹钢2705").findViewById(R.id.ll_item_root).performClick();
        until("selected", () -> background(quick) == color(R.color.trade_list_item_selected_bg));
        TradeFlow.item(quick.getView(), "螺纹钢2705").findViewById(R.id.ll_item_root).performClick();
        until("unselected", () -> background(quick) == color(R.color.common_forground_color));
        assertTrue(AppSteps.shows(none.getView(), HoldingListFragment.NO_DATE_STR));
        trade.getSupportFragmentManager().beginTransaction().remove(quick).remove(none).commitNow();

        TradeFlow.item(trade.findViewById(R.id.vp_fragments), "螺纹钢2705").findViewById(R.id.tv_quick_close).performClick();
        until("close dialog", () -> dialog() != null && texts(dialog().getWindow().getDecorView()).contains("快速平仓"));
        click(dialog().getWindow().getDecorView(), "确定");
        until("two closing orders", () -> list("orders").size() == before + 2);
        List<String> closes = new ArrayList<>();
        List<JsonObject> orders = list("orders");
        for (JsonObject o : orders.subList(before, orders.size())) {
            closes.add(o.get("CombOffsetFlag").getAsString() + "x" + o.get("VolumeTotalOriginal").getAsInt());
        }
        assertTrue(closes.toString(), closes.contains("1x5") && closes.contains("3x2") && closes.size() == 2);

        // 反手 on the m2705 short (DCE: all lots in one order) asks, then closes it and opens as many lots long.
        TradeFlow.item(trade.findViewById(R.id.vp_fragments), "豆粕2705").findViewById(R.id.tv_back_hand).performClick();
        until("reverse dialog", () -> dialog() != null && texts(dialog().getWindow().getDecorView()).contains("反手 3 手"));
        click(dialog().getWindow().getDecorView(), "确定");
        until("reversed", () -> position(holdings(), "m2705", "3") == null && position(holdings(), "m2705", "2") != null
                && position(holdings(), "m2705", "2").get("Position").getAsInt() == 3);

        // The reversed lots were opened today: marked as held; with the price moved down, the fund bar's 可用 takes
        // the loss the trade stand-in takes.
        Stubs.trade().movePrice("DCE", "m2705", Stubs.quote().lastPrice("DCE", "m2705") * 0.98);
        TradeFlow.assertMarkedAsHeld(trade.findViewById(R.id.vp_fragments), "m2705", "880001", "DCE");
        until("可用 as the account's", () -> Math.abs(TradeFlow.amount(((TextView) trade.findViewById(R.id.tv_fund_available)).getText())
                - TradeFlow.account("880001").getAsJsonObject("fund").get("Available").getAsDouble()) < 300);

        // 成交: today's deals show the fills.
        ((ViewPager) trade.findViewById(R.id.vp_fragments)).setCurrentItem(3);
        until("deal rows", () -> deals(trade) != null && TradeFlow.item(deals(trade), "豆粕2705") != null
                && TradeFlow.item(deals(trade), "螺纹钢2705") != null);

        // The screen recreated (a rotation) keeps the order form's contract.
        ActivityController<?> screen = null;
        for (ActivityController<?> c : AppSteps.OPEN) {
            screen = c.get() == trade ? c : screen;
        }
        screen.recreate();
        View again = screen.get().findViewById(R.id.fl_fragment_container);
        until("contract kept", () -> texts(again).contains("螺纹钢2705"));
    }

    private static int background(HoldingListFragment quick) {
        return ((ColorDrawable) TradeFlow.item(quick.getView(), "螺纹钢2705").findViewById(R.id.ll_item_root).getBackground()).getColor();
    }

    private static int color(int id) {
        return RuntimeEnvironment.getApplication().getResources().getColor(id);
    }

    /** The figure after the words in the text, 0 when there is none. */
    private static double figure(CharSequence text, String words) {
        Matcher m = Pattern.compile(words + "([\\d.]+)").matcher(text);
        return m.find() ? Double.parseDouble(m.group(1)) : 0;
    }

    private static View deals(TradeMainActivity trade) {
        for (Fragment f : trade.getSupportFragmentManager().getFragments()) {
            if (f instanceof DealListFragment) {
                return f.getView();
            }
        }
        return null;
    }

    private static List<JsonObject> holdings() {
        return list("holdings");
    }

    private static JsonObject rb(List<JsonObject> holdings) {
        return position(holdings, "rb2705", "2");
    }

    /** The stand-in's holding of the contract in the direction ("2" long, "3" short). */
    private static JsonObject position(List<JsonObject> holdings, String instrument, String direction) {
        for (JsonObject h : holdings) {
            if (instrument.equals(h.get("InstrumentID").getAsString()) && direction.equals(h.get("PosiDirection").getAsString())) {
                return h;
            }
        }
        return null;
    }
}
