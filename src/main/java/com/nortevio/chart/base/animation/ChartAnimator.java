package com.nortevio.chart.base.animation;

/**
 * 图表动画的进度：phaseX 是横向已显示的比例，phaseY 是数值的缩放比例，都在 0 到 1 之间。
 * 没有动画在跑时两者都是 1，渲染器按完整的数据绘制。
 */
public class ChartAnimator {

    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;

    public float getPhaseX() {
        return mPhaseX;
    }

    public float getPhaseY() {
        return mPhaseY;
    }
}
