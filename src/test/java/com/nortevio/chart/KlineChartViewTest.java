/*
 * Lays out a MainKlineChartView off-screen and checks its value-to-pixel transform, its
 * touch-to-bar lookup and its long-press highlight. The bars are placed in the provider from
 * QuoteDataProviderFactory under the same exchange, contract and line type later passed to
 * updateChartView, which is how the chart finds them. The view is measured and laid out before the
 * update, and the gesture listener is both registered as observer and set on the chart before any
 * touch is sent.
 */
package com.nortevio.chart;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.nortevio.chart.base.components.YAxis;
import com.nortevio.chart.dataProvider.QuoteDataProviderFactory;
import com.nortevio.chart.entity.KlineServiceType;
import com.nortevio.chart.listener.KlineChartGestureListener;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.model.QuoteData;
import com.nortevio.chart.view.BaseKlineChartView;
import com.nortevio.chart.view.MainKlineChartView;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main K-line chart laid out with six daily bars from its data provider, set up as the quote page sets it up
 * (20 px top bar, 5 % space above and below the prices): where values land on screen, and which bar a long press
 * highlights.
 */
@RunWith(RobolectricTestRunner.class)
public class KlineChartViewTest {

    @Test
    public void candlesMapToPixelsAndLongPressHighlightsTheBarUnderTheFinger() {
        List<QuoteData> bars = new ArrayList<>();
        float[] closes = {10, 12, 11, 14, 12, 15};
        for (int i = 0; i < closes.length; i++) {
            QuoteData q = new QuoteData();
            q.setTime(new DateTime(2024, 5, 6 + i, 15, 0));
            q.setOpen(closes[i] - 0.5f);
            q.setClose(closes[i]);
            q.setHigh(closes[i] + 1);
            q.setLow(closes[i] - 1);
            bars.add(q);
        }
        // Must happen before updateChartView, which reads the bars for rb2410 on SHFE at k1d from
        // this provider.
        QuoteDataProviderFactory.getDataProvider("SHFE", "rb2410", LineType.k1d, KlineServiceType.KLINE)
                .setQuoteDataList(bars);

        MainKlineChartView chart = new MainKlineChartView(RuntimeEnvironment.getApplication());
        chart.setViewPortOffsets(0, 20, 0, 0);
        chart.getAxisLeft().setSpaceTop(5);
        chart.getAxisLeft().setSpaceBottom(5);
        chart.getAxisLeft().setStartAtZero(false);
        FrameLayout page = new FrameLayout(RuntimeEnvironment.getApplication());
        // The layout gives the chart 600x420; with the 20 px top offset the price area is 400 px
        // tall.
        page.addView(chart, 600, 420);
        page.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(420, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 600, 420);
        // Shows bars 0 to 6, all six, so each takes a 100 px slot across 600 px.
        chart.updateChartView(0, 6, "MA", LineType.k1d, "rb", "SHFE", "rb2410",
                BaseKlineChartView.MAINKLINE, KlineServiceType.KLINE);

        // x: six slots of 100 px, a bar in the middle of its slot; y: lows 9 .. highs 16 plus 0.35 each way over 400 px.
        float[] point = {3, 14};
        chart.getTransformer(YAxis.AxisDependency.LEFT).pointValuesToPixel(point);
        // Index 3 occupies slot 300..400, whose centre is 350.
        assertEquals(350f, point[0], 0.5f);
        // Lows go down to 9 and highs up to 16, a range of 7; 5% each way adds 0.35, so the axis
        // runs 8.65..16.35, a span of 7.7. Price 14 lands at 20 + 2.35 / 7.7 * 400 ≈ 142.1.
        assertEquals(20 + (16.35f - 14) / 7.7f * 400, point[1], 0.5f);
        // x 330 lies in slot 300..400, so bar 3.
        assertEquals(3, chart.getHighlightByTouchPoint(330, 200).getXIndex());

        KlineChartGestureListener gestures = new KlineChartGestureListener(new Handler(Looper.getMainLooper()));
        gestures.registerObserver(chart);
        chart.setOnChartGestureListener(gestures);
        long down = SystemClock.uptimeMillis();
        // A down with no up, held for a second of looper time, is taken as a long press at x 130,
        // which lies in bar 1's slot.
        chart.onTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 130, 200, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(gestures.isShowingHighlight());
        // Drawing is done before reading the highlighted candle.
        chart.draw(new Canvas(Bitmap.createBitmap(600, 420, Bitmap.Config.ARGB_8888)));
        // Bar 1's close is 12.
        assertEquals(12f, chart.getCandleEntry().getClose(), 0f);

        // A single tap ends the highlight.
        gestures.onChartSingleTapped(null, 0);
        assertFalse(chart.valuesToHighlight());
    }
}
