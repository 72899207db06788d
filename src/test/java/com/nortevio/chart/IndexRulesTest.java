package com.nortevio.chart;

import com.nortevio.chart.index.IndexConfig;
import com.nortevio.chart.index.IndexFactory;
import com.nortevio.chart.index.IndexLine;
import com.nortevio.chart.index.IndexLineData;
import com.nortevio.chart.index.IndexSetting;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.model.QuoteData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The technical indexes the K-line charts draw, computed through IndexFactory as the chart views do, on the closes
 * 10, 12, 11, 14, 12, 15 (high = close + 1, low = close - 1). Expected values are worked out by hand.
 */
@RunWith(RobolectricTestRunner.class)
public class IndexRulesTest {
    private static final float N = Float.NaN;
    private static final float E = 1e-3f;
    private static final LineType K = LineType.k1d;

    private final List<QuoteData> quotes = new ArrayList<>();

    @Before
    public void setUp() {
        for (float close : new float[]{10, 12, 11, 14, 12, 15}) {
            QuoteData q = new QuoteData();
            q.setClose(close);
            q.setHigh(close + 1);
            q.setLow(close - 1);
            quotes.add(q);
        }
    }

    @After
    public void restoreDefaults() {
        for (String name : new String[]{"MA", "MACD", "KDJ", "RSI", "BOLL", "WR"}) {
            IndexConfig config = IndexFactory.getIndexConfig(name, K);
            config.setIndexValues(config.getDefaultIndexValues());
        }
    }

    private List<IndexLineData> compute(String name, IndexSetting... settings) {
        if (settings.length > 0) {
            IndexFactory.getIndexConfig(name, K).setIndexValues(settings);
        }
        IndexLine line = IndexFactory.getIndexLine(name, K);
        line.computeIndexData(quotes, "SHFE", "rb2410", "rb", K);
        return line.getLine("SHFE", "rb2410", K);
    }

    private static void assertLine(String name, float[] expected, IndexLineData line) {
        assertEquals(name, line.name);
        assertArrayEquals(name, expected, line.data, E);
    }

    /** Moving averages of the enabled periods only, warm-up NaN, and the line kept apart per contract. */
    @Test
    public void ma() {
        List<IndexLineData> lines = compute("MA", new IndexSetting(2, true), new IndexSetting(3, false),
                new IndexSetting(3, true));
        assertEquals(2, lines.size());
        assertLine("MA2", new float[]{N, 11, 11.5f, 12.5f, 13, 13.5f}, lines.get(0));
        assertLine("MA3", new float[]{N, N, 11, 37 / 3f, 37 / 3f, 41 / 3f}, lines.get(1));
        assertNull(IndexFactory.getIndexLine("MA", K).getLine("SHFE", "cu2410", K));
    }

    /** DIF = EMA12 - EMA26, DEA = EMA9 of DIF, bar = 2 (DIF - DEA), EMAs seeded with the first value. */
    @Test
    public void macd() {
        List<IndexLineData> lines = compute("MACD");
        assertLine("DIF", new float[]{0, 0.15954f, 0.20295f, 0.47397f, 0.52135f, 0.79185f}, lines.get(0));
        assertLine("DEA", new float[]{0, 0.03191f, 0.06612f, 0.14769f, 0.22242f, 0.33631f}, lines.get(1));
        assertLine("M", new float[]{0, 0.25527f, 0.27367f, 0.65256f, 0.59786f, 0.91109f}, lines.get(2));
        assertTrue(lines.get(2).barLine);
    }

    /** RSV over n bars from the first full window, K and D smoothed 1/3, J = 3K - 2D; the first bars stay at 50. */
    @Test
    public void kdj() {
        List<IndexLineData> lines = compute("KDJ", new IndexSetting(2), new IndexSetting(3), new IndexSetting(3));
        assertLine("K", new float[]{50, 58.3333f, 50, 60, 48.3333f, 58.8889f}, lines.get(0));
        assertLine("D", new float[]{50, 50, 55.5556f, 57.0370f, 54.1358f, 55.7202f}, lines.get(1));
        assertLine("J", new float[]{50, 50, 38.8889f, 65.9259f, 36.7284f, 65.2263f}, lines.get(2));
    }

    /** WR = 100 (HHV - C) / (HHV - LLV); a spread priced below zero gives the same values as the same moves above it. */
    @Test
    public void wr() {
        float[] expected = {N, N, 66.6667f, 20, 75, 20};
        assertLine("WR2", expected, compute("WR", new IndexSetting(2)).get(0));
        for (QuoteData q : quotes) {
            q.setClose(q.getClose() - 20);
            q.setHigh(q.getHigh() - 20);
            q.setLow(q.getLow() - 20);
        }
        assertLine("WR2", expected, compute("WR").get(0));
    }

    /** RSI seeded with the plain mean of the first N changes, then smoothed (N-1)/N; too short a series keeps none. */
    @Test
    public void rsi() {
        List<IndexLineData> lines = compute("RSI", new IndexSetting(2), new IndexSetting(3), new IndexSetting(4));
        assertLine("RSI2", new float[]{N, N, 66.6667f, 88.8889f, 47.0588f, 78.0488f}, lines.get(0));
        assertLine("RSI3", new float[]{N, N, N, 83.3333f, 55.5556f, 74.6032f}, lines.get(1));
        assertLine("RSI4", new float[]{N, N, N, N, 62.5f, 75f}, lines.get(2));

        IndexLine rsi = IndexFactory.getIndexLine("RSI", K);
        IndexFactory.getIndexConfig("RSI", K).setIndexValues(new IndexSetting(2), new IndexSetting(3), new IndexSetting(6));
        rsi.computeIndexData(quotes, "SHFE", "cu2410", "cu", K);
        assertNull(rsi.getLine("SHFE", "cu2410", K));
    }

    /** MID = MA(n), UP/LOW = MID +- k population deviations, from index n on. */
    @Test
    public void boll() {
        List<IndexLineData> lines = compute("BOLL", new IndexSetting(3), new IndexSetting(2));
        assertLine("MID", new float[]{N, N, N, 12.3333f, 12.3333f, 13.6667f}, lines.get(0));
        assertLine("UP", new float[]{N, N, N, 14.8278f, 14.8278f, 16.1611f}, lines.get(1));
        assertLine("LOW", new float[]{N, N, N, 9.8389f, 9.8389f, 11.1722f}, lines.get(2));
    }
}
