package com.obnoria.quoteqas.service;

import com.alvelor.quote.Service;
import com.dx168.efsmobile.AppTestRunner;
import com.nortevio.data.CommonResult;
import com.obnoria.quoteqas.api.QuoteRequestHelper;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;
import stubs.Stubs;
import stubs.quote.QuoteTokens;

import static com.dx168.efsmobile.AppSteps.await;
import static com.dx168.efsmobile.AppSteps.pass;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The quote jobs through the app's own QuoteService, QuoteRequestHelper and QuoteProxy,
 * connected by DxApplication at start, against the quote stand-in.
 */
@RunWith(AppTestRunner.class)
public class QuoteServiceTest {

    /** Live updates follow the stand-in's price, resume after a dropped link, and stop after unsubscribe. */
    @Test
    public void subscribeReconnectUnsubscribe() throws Exception {
        AtomicReference<QuoteWrap> latest = new AtomicReference<>();
        AtomicInteger updates = new AtomicInteger();
        AbstractQuoteListener listener = new AbstractQuoteListener() {
            @Override
            public void onReceive(QuoteWrap quoteWrap) {
                latest.set(quoteWrap.clone());
                updates.incrementAndGet();
            }
        };
        QuoteService.getInstance().subscribe("SHFE", "ag2706", listener);
        await(() -> latest.get() != null && latest.get().hasLastPrice() && latest.get().staticData != null
                && latest.get().getUpperLimitPrice() != null && latest.get().getUpperLimitPrice() > 0);
        assertEquals("ag2706", latest.get().getInstrumentID());

        awaitPrice(latest);
        Stubs.quote().dropConnections();
        awaitPrice(latest);
        assertEquals(2, Stubs.quote().subscriptionCount("SHFE", "ag2706"));

        QuoteService.getInstance().unSubscribe("SHFE", "ag2706", listener);
        await(() -> Stubs.quote().subscriptionCount("SHFE", "ag2706") == 0);
        int seen = updates.get();
        Stubs.quote().setPrice("SHFE", "ag2706", Stubs.quote().lastPrice("SHFE", "ag2706") * 1.02);
        pass(1500);
        assertEquals(seen, updates.get());
    }

    /** The tokens fetched at start authorise the link; one-shot queries return the stand-in's data. */
    @Test
    public void tokensAndOneShotQueries() throws Exception {
        await(() -> !QuoteRequestHelper.httpToken.isEmpty());
        // The TCP token, fetched as the app does again when the server calls it invalid.
        CommonResult<String> token = Observable.<CommonResult<String>>create(QuoteRequestHelper::getToken)
                .timeout(20, TimeUnit.SECONDS).blockingFirst();
        assertTrue(QuoteTokens.valid(token.data));

        Service.ResponseInstrumentList down = QuoteRequestHelper.getInstrumentList("SHFE", "", "LastPrice", 0, 100, true)
                .timeout(20, TimeUnit.SECONDS).blockingFirst();
        // The two gold contracts trade close to each other: their mutual order follows the moment's prices.
        List<String> list = down.getInstrumentDataList();
        assertEquals(Arrays.asList("cu2702.SHFE", "ag2706.SHFE", "rb2705.SHFE"), list.subList(0, 3));
        assertEquals(new java.util.HashSet<>(Arrays.asList("au2706.SHFE", "au2712.SHFE")), new java.util.HashSet<>(list.subList(3, 5)));
        Service.ResponseInstrumentList up = QuoteRequestHelper.getInstrumentList("SHFE", "", "LastPrice", 0, 100, false)
                .timeout(20, TimeUnit.SECONDS).blockingFirst();
        List<String> reversed = new ArrayList<>(up.getInstrumentDataList());
        java.util.Collections.reverse(reversed);
        assertEquals(list.subList(0, 3), reversed.subList(0, 3));

        double last = Stubs.quote().lastPrice("SHFE", "cu2702");
        double dyna = QuoteRequestHelper.getDyna("SHFE", "cu2702").timeout(20, TimeUnit.SECONDS).blockingFirst()
                .getDynaData(0).getLastPrice();
        assertEquals(last, dyna, 100);

        Service.ResponseStatistics statistics = QuoteRequestHelper.getStatistics("SHFE", "cu2702")
                .timeout(20, TimeUnit.SECONDS).blockingFirst();
        assertEquals("cu2702", statistics.getStatisticsData(0).getInstrumentID());
        double limit = Stubs.quote().market().find("SHFE", "cu2702").MaxPriceLimitPerc / 100;
        assertEquals(statistics.getStatisticsData(0).getPreSettlementPrice() * (1 + limit),
                statistics.getStatisticsData(0).getUpperLimitPrice(), 10);
    }

    /**
     * Moves the stand-in's price at least a quarter of the day's limit band from where it is, inside the band (the
     * stand-in keeps prices there), and waits until the listener sees it (within a few ticks).
     */
    private static void awaitPrice(AtomicReference<QuoteWrap> latest) throws Exception {
        double low = latest.get().getLowerLimitPrice(), high = latest.get().getUpperLimitPrice();
        double last = Stubs.quote().lastPrice("SHFE", "ag2706");
        double target = Math.round(low + (last > (low + high) / 2 ? 0.2 : 0.8) * (high - low));
        Stubs.quote().setPrice("SHFE", "ag2706", target);
        await(() -> Math.abs(latest.get().getLastPrice() - target) <= 20);
    }
}
