/*
 * Turns candles into wick segments from high to low, 4 floats per candle, over the same window and
 * phase limits as the body buffer.
 */
package com.nortevio.chart.base.buffer;

import com.nortevio.chart.base.data.CandleEntry;

import java.util.List;

/**
 * 蜡烛影线：每根4个数 最高点x、最高价、最低点x、最低价。
 */
public class CandleShadowBuffer extends AbstractBuffer<CandleEntry> {

    public CandleShadowBuffer(int size) {
        super(size);
    }

    @Override
    public void feed(List<CandleEntry> entries) {
        index = 0;
        int end = feedEnd(entries);
        // The loop stops early when fewer than 4 slots remain.
        for (int i = mFrom; i < end && index + 3 < buffer.length; i++) {
            CandleEntry e = entries.get(i);
            // Both ends share the candle's xIndex, so each segment is a vertical line through the
            // body centre.
            buffer[index++] = e.getXIndex();
            buffer[index++] = e.getHigh() * phaseY;
            buffer[index++] = e.getXIndex();
            buffer[index++] = e.getLow() * phaseY;
        }
    }
}
