/*
 * Runs the trade module's calculations on hand-made server records. HoldingDataProcesser groups
 * holdings into wrappers, and TradeCalculator derives profit, ratios and fund figures from them.
 * The list processers sort deals and orders, and TradeSettingHelper keeps the close-today choice
 * per product. The processers answer through callbacks, so holdings() and sorted() poll an
 * AtomicReference while idling the main looper, for up to about five seconds (250 × 20 ms). The
 * funds test switches the company on the TradeDataHelper singleton and sets it back to SJ at the
 * end.
 */
package com.obnoria.trade;

import android.os.Looper;

import com.dx168.efsmobile.utils.DatabaseContentProvider;
import com.google.gson.Gson;
import com.nortevio.data.future.QHCompany;
import com.obnoria.trade.model.HoldingDataWrapper;
import com.obnoria.trade.model.result.DealResult;
import com.obnoria.trade.model.result.FundResult;
import com.obnoria.trade.model.result.HoldingResult;
import com.obnoria.trade.model.result.OrderResult;
import com.obnoria.trade.processer.DataProcesser;
import com.obnoria.trade.processer.DealDataProcesser;
import com.obnoria.trade.processer.HoldingDataProcesser;
import com.obnoria.trade.processer.LimitDataProcesser;
import com.obnoria.trade.processer.OrderDataProcesser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Holdings, profit and funds as the trade screens compute them: the holdings list turns the server's records into
 * today / yesterday parts (what the SHFE close-today and close-yesterday orders are split by), then TradeCalculator
 * prices them and the account.
 */
@RunWith(RobolectricTestRunner.class)
public class TradeCalculatorTest {

    /**
     * Parses each JSON string with Gson into a HoldingResult, runs the processer, and returns its
     * list, or null if none came within the wait.
     */
    private static List<HoldingDataWrapper> holdings(String... json) throws InterruptedException {
        HoldingResult[] results = new HoldingResult[json.length];
        for (int i = 0; i < json.length; i++) {
            results[i] = new Gson().fromJson(json[i], HoldingResult.class);
        }
        AtomicReference<List<HoldingDataWrapper>> out = new AtomicReference<>();
        // Errors are only printed, so a failing processer shows up as a null list and an assertion
        // failure in the caller.
        new HoldingDataProcesser().processData(Arrays.asList(results), out::set, Throwable::printStackTrace);
        // Each round sleeps 20 ms, then runs main-looper work, so a result delivered either from
        // another thread or through a main-thread post is picked up.
        for (int i = 0; i < 250 && out.get() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return out.get();
    }

    /**
     * 10 long lots, 6 today and 4 yesterday with 1 frozen by a pending close; an empty and a net record are dropped;
     * profit long and short, and its ratio, none while the typed price is not yet a number.
     */
    @Test
    public void holdingsSplitAndProfit() throws Exception {
        List<HoldingDataWrapper> list = holdings(
                "{InstrumentID:'rb2410',PosiDirection:'2',Position:10,TodayPosition:6,YdPosition:4,"
                        + "PositionCost:35000,OpenCost:35200,ShortFrozen:1}",
                "{InstrumentID:'rb2410',PosiDirection:'3',Position:2,TodayPosition:2,PositionCost:7000,OpenCost:7000}",
                "{InstrumentID:'cu2410',PosiDirection:'2',Position:0}",
                "{InstrumentID:'cu2410',PosiDirection:'1',Position:3,TodayPosition:3}");
        // Of four records only the two rb ones remain, the one with PosiDirection '2' first and
        // the one with '3' second.
        assertEquals(2, list.size());
        HoldingDataWrapper longs = list.get(0);
        // Today's 6 lots are all available; yesterday's 4 minus 1 held by ShortFrozen leaves 3;
        // together 9.
        assertEquals(6, longs.getTodayHolding().getAvailablePosition());
        assertEquals(3, longs.getHistoryHolding().getAvailablePosition());
        assertEquals(9, longs.getAvailableCountTotal());
        // Cost is split by lots: 35000 × 6 / 10 = 21000 for today's part.
        assertEquals(21000, longs.getTodayHolding().getPositionCost(), 1e-6);
        // Averages before the multiplier is set: 35000 / 10 = 3500 held, 35200 / 10 = 3520 opened.
        assertEquals(3500, longs.getHoldAvePri(), 1e-6);
        assertEquals(3520, longs.getOpenAvePri(), 1e-6);

        HoldingDataWrapper shorts = list.get(1);
        // Both wrappers get multiplier 10 and last price 3510 before any profit is computed.
        for (HoldingDataWrapper w : list) {
            w.setVolMul(10);
            w.setLsPri(3510);
        }
        // Long: (3510 − 3500) × 10 lots × 10 = 1000; short: (3500 − 3510) × 2 × 10 = −200.
        assertEquals(1000, TradeCalculator.computeFloatingPL(longs), 1e-6);
        assertEquals(-200, TradeCalculator.computeFloatingPL(shorts), 1e-6);
        // −1000 matches (3510 − 3520) × 10 × 10, the gap to the 3520 open average.
        assertEquals(-1000, TradeCalculator.computeEveryFloatingPL(longs), 1e-6);
        longs.setSettlementPrice(3520);
        // With settlement price 3520 the result matches (3520 − 3500) × 10 × 10 = 2000.
        assertEquals(2000, TradeCalculator.computeFloatingPL(longs), 1e-6);
        // A typed price of "3510" with direction "2" on the short wrapper gives −200, its floating
        // profit at that price.
        assertEquals(-200, TradeCalculator.computeExpectedProfitLoss("3510", "2", shorts), 1e-6);
        // −10 / 3520 ≈ −0.284%, shown with two decimals as "-0.28%".
        assertEquals("-0.28%", TradeCalculator.computeExpectedRatio("3510", longs));
        // A lone "." is not a number, so the ratio is the placeholder "--".
        assertEquals("--", TradeCalculator.computeExpectedRatio(".", longs));
    }

    /**
     * Uses one callback for both result and error so whatever arrives is stored; the instanceof
     * check fails with the error's text otherwise. It returns the input list, so the check in the
     * caller holds only if the processer sorts in place.
     */
    private static <T> List<T> sorted(DataProcesser<List<T>, List<T>> processer, List<T> list) throws InterruptedException {
        AtomicReference<Object> out = new AtomicReference<>();
        processer.processData(list, out::set, out::set);
        for (int i = 0; i < 250 && out.get() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(String.valueOf(out.get()), out.get() instanceof List);
        return list;
    }

    /** 36 deals, orders and stop orders of a day, every fifth without a number: each list comes, newest first. */
    @Test
    public void dealsAndOrdersNewestFirst() throws Exception {
        List<DealResult> deals = new ArrayList<>();
        List<OrderResult> orders = new ArrayList<>();
        List<OrderResult> limits = new ArrayList<>();
        for (int i = 1; i <= 36; i++) {
            // Ids 5, 10, … 35 are empty, so sorting must cope with missing numbers; 36 is present
            // and the largest.
            String id = i % 5 == 0 ? "" : String.valueOf(i);
            deals.add(new DealResult());
            deals.get(i - 1).TradeID = id;
            orders.add(new OrderResult());
            orders.get(i - 1).OrderSysID = id;
            limits.add(new OrderResult());
            limits.get(i - 1).OrderSysID = id;
        }
        // Newest first means the largest number, 36, heads each list.
        assertEquals("36", sorted(new DealDataProcesser(), deals).get(0).TradeID);
        assertEquals("36", sorted(new OrderDataProcesser(), orders).get(0).OrderSysID);
        assertEquals("36", sorted(new LimitDataProcesser(), limits).get(0).OrderSysID);
    }

    /** Which bucket an SHFE close takes first: close-today unless the product's setting says otherwise. */
    @Test
    public void closeTodaySetting() {
        // Registers DatabaseContentProvider under the "com.dx168.efsmobile" authority before any
        // setting is touched.
        Robolectric.setupContentProvider(DatabaseContentProvider.class, "com.dx168.efsmobile");
        TradeSettingHelper settings = TradeSettingHelper.getInstance();
        // With nothing saved rb is close-today; saving false for rb changes only rb, and cu keeps
        // the default.
        assertTrue(settings.isCloseToday("rb"));
        settings.saveIsCloseToday("rb", false);
        assertFalse(settings.isCloseToday("rb"));
        assertTrue(settings.isCloseToday("cu"));
        // INE counts as SHFE for this rule; DCE does not.
        assertTrue(TradeCalculator.isBelongSHFE("INE"));
        assertFalse(TradeCalculator.isBelongSHFE("DCE"));
    }

    /** Equity, available funds (only the simulated company counts a floating gain), withdrawable funds, usage. */
    @Test
    public void funds() {
        FundResult fund = new FundResult();
        fund.PreBalance = 100000;
        fund.CloseProfit = 500;
        fund.Commission = 20;
        fund.FrozenCommission = 5;
        fund.Deposit = 1000;
        fund.Withdraw = 200;
        fund.FrozenMargin = 3000;
        fund.CurrMargin = 20000;
        fund.RetainedFunds = 1000;

        // 100000 + 500 + 300 − 20 + 1000 − 200 = 101580; the frozen commission is not part of
        // equity.
        double rights = TradeCalculator.computeCurrentRights(fund, 300);
        assertEquals(101580, rights, 1e-6);
        TradeDataHelper.getInstance().setCompany(QHCompany.SJ);
        // Under SJ: 101580 − 300 − 20000 − 3000 − 5 = 78275, so the gain is removed; the −300 loss
        // stays in, giving 77975.
        assertEquals(78275, TradeCalculator.computeAvailableFund(fund, 300), 1e-6);
        assertEquals(77975, TradeCalculator.computeAvailableFund(fund, -300), 1e-6);
        TradeDataHelper.getInstance().setCompany(QHCompany.MN);
        // Under MN the gain stays: 101580 − 20000 − 3000 − 5 = 78575.
        assertEquals(78575, TradeCalculator.computeAvailableFund(fund, 300), 1e-6);
        // Restores SJ so the singleton is not left as MN.
        TradeDataHelper.getInstance().setCompany(QHCompany.SJ);

        // Matches 101580 − 500 close profit − 1000 retained = 100080.
        assertEquals(100080, TradeCalculator.computeWithdrawFund(rights, fund), 1e-6);
        // An equity of 100 is below the deductions, and the result is 0 rather than negative.
        assertEquals(0, TradeCalculator.computeWithdrawFund(100, fund), 0);
        // (101580 − 78275) / 101580 ≈ 22.94%; with both values zero the result is "--%" rather
        // than a division by zero.
        assertEquals("22.94%", TradeCalculator.computeUsagePercent(78275, rights));
        assertEquals("--%", TradeCalculator.computeUsagePercent(0, 0));
    }
}
