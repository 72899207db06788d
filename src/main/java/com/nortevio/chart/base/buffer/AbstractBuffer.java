/*
 * Base for the chart buffers. Callers set the [mFrom, mTo) window with limitFrom and limitTo, set
 * the animation phases, then call feed; each subclass writes floats from index 0 and leaves index
 * at the count written.
 */
package com.nortevio.chart.base.buffer;

import java.util.List;

/**
 * 渲染用的浮点缓冲区：feed 把 [from, to) 区间的数据写成坐标，从下标 0 开始存放。
 */
public abstract class AbstractBuffer<T> {

    /**
     * Number of floats written by the last feed; renderers read buffer only up to here.
     */
    protected int index = 0;

    /**
     * Fixed capacity set at construction; subclasses stop writing when it is full.
     */
    public final float[] buffer;

    protected float phaseX = 1f;
    protected float phaseY = 1f;

    protected int mFrom = 0;
    protected int mTo = 0;

    public AbstractBuffer(int size) {
        buffer = new float[size];
    }

    public void limitFrom(int from) {
        // Negative bounds are clamped to 0.
        mFrom = Math.max(from, 0);
    }

    public void limitTo(int to) {
        mTo = Math.max(to, 0);
    }

    public void setPhases(float phaseX, float phaseY) {
        this.phaseX = phaseX;
        this.phaseY = phaseY;
    }

    /**
     * 按动画进度算出本次要写入的结束下标（不含），不超过数据个数。
     */
    protected int feedEnd(List<?> entries) {
        // phaseX shows a share of the window: mFrom 10, mTo 50 and phaseX 0.5 give ceil(40 * 0.5 +
        // 10) = 30.
        int end = (int) Math.ceil((mTo - mFrom) * phaseX + mFrom);
        return Math.min(end, entries.size());
    }

    public abstract void feed(List<T> entries);
}
