/*
 * Turns candles into body rectangles, writing 4 floats per candle between mFrom and the
 * phase-limited end.
 */
package com.nortevio.chart.base.buffer;

import com.nortevio.chart.base.data.CandleEntry;

import java.util.List;

/**
 * 蜡烛实体：每根4个数 左、收盘、右、开盘（x以下标为中心，左右各留 bodySpace）。
 */
public class CandleBodyBuffer extends AbstractBuffer<CandleEntry> {

    private float mBodySpace = 0f;

    public CandleBodyBuffer(int size) {
        super(size);
    }

    public void setBodySpace(float bodySpace) {
        this.mBodySpace = bodySpace;
    }

    @Override
    public void feed(List<CandleEntry> entries) {
        index = 0;
        int end = feedEnd(entries);
        // index + 3 < buffer.length leaves room for all 4 floats, so a buffer that is too small
        // drops the trailing candles instead of overflowing.
        for (int i = mFrom; i < end && index + 3 < buffer.length; i++) {
            CandleEntry e = entries.get(i);
            // For example, xIndex 5 with bodySpace 0.1 gives left 4.6 and right 5.4.
            buffer[index++] = e.getXIndex() - 0.5f + mBodySpace;
            // Close comes before open, so which side is the top depends on whether the candle rose
            // or fell.
            buffer[index++] = e.getClose() * phaseY;
            buffer[index++] = e.getXIndex() + 0.5f - mBodySpace;
            buffer[index++] = e.getOpen() * phaseY;
        }
    }
}
