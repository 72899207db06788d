/*
 * Draws highlighted value labels on a chart view as a filled box with a hairline border and text.
 * drawLeftOrRightHighlightLabel places a label at height y against the chart edge opposite the
 * half that contains x, clamped vertically to the area above the bottom axis labels.
 * drawBottomHighlightLabel centers a label on x inside the bottom bar, clamped horizontally to the
 * view width. Colors come from the theme when the renderer is built.
 */
package com.nortevio.chart.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;

import com.nortevio.base.utils.FontCustomUtil;
import com.nortevio.base.utils.SysUtils;
import com.nortevio.chart.R;
import com.nortevio.chart.base.utils.Utils;
import com.nortevio.chart.config.ThemeConfig;

/**
 * kline head or end label
 */
public class HighLightLabelRenderer {

    /**
     * Theme colors are copied at construction, so a later theme change needs a new renderer.
     */
    private final int hightTextColor = ThemeConfig.themeConfig.kline.high_light_text;
    private final int hightBgColor = ThemeConfig.themeConfig.kline.high_light_bg;
    private final int hightBorderColor = ThemeConfig.themeConfig.kline.high_light_frame;
    private static final int highlightTextSize = 11;
    /**
     * A stroke width of 0 makes Android draw the border as a one-pixel hairline regardless of
     * scale.
     */
    private static final int highlightBgStrokeWidth = 0;

    private final Paint highlightTextPaint;
    private final Paint highlightBgPaint;
    private final Paint highlightBorderPaint;
    private final AxisRenderer axisRenderer;
    private final View chart;

    public HighLightLabelRenderer(View chart, AxisRenderer axisRenderer) {
        this.chart = chart;
        this.axisRenderer = axisRenderer;

        highlightTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        highlightTextPaint.setColor(hightTextColor);
        highlightTextPaint.setTypeface(FontCustomUtil.getDinMediumFont(chart.getContext()));
        highlightTextPaint.setTextSize(SysUtils.dp2px(chart.getContext(), highlightTextSize));

        highlightBgPaint = new Paint();
        highlightBgPaint.setColor(hightBgColor);
        highlightBgPaint.setStyle(Paint.Style.FILL);

        highlightBorderPaint = new Paint();
        highlightBorderPaint.setColor(hightBorderColor);
        highlightBorderPaint.setStrokeWidth(highlightBgStrokeWidth);
        highlightBorderPaint.setStyle(Paint.Style.STROKE);
    }

    public void drawLeftOrRightHighlightLabel(Canvas c, float x, float y, String highlightText) {
        if (TextUtils.isEmpty(highlightText)) {
            return;
        }

        float mWidth = chart.getWidth();
        //边界间距，用于调整屏幕边缘的尺寸
        float borderMarginOffset =
                SysUtils.dp2px(chart.getContext(), 0f);
        //可视区间底部，除去底部坐标
        float bottom =
                chart.getHeight() - (axisRenderer == null ? 0 : axisRenderer.getBottomLabelHeight());
        //高亮label与可视区域的间距
        float paddingHorizenral =
                SysUtils.dp2px(chart.getContext(), 6f);
        float paddingVertical =
                SysUtils.dp2px(chart.getContext(), 2f);

        int highlightHeight = Utils.calcTextHeight(highlightTextPaint, highlightText);
        int highlightTextWidth = Utils.calcTextWidth(highlightTextPaint, highlightText);

        // The box spans the text height plus vertical padding, centered on y.
        float top = y - paddingVertical - highlightHeight / 2f;
        float bottoms = y + paddingVertical + highlightHeight / 2f;

        //label框不能超出kline区域
        float outOfBoundary = 0;
        // outOfBoundary is a signed shift applied to the whole box and its text: a negative value
        // moves it down, a positive one up. For example, top = -11 gives outOfBoundary -11, so the
        // box top lands at 0 and its height is kept.
        if (top < 0) {
            outOfBoundary = top - borderMarginOffset;
        } else if (bottoms > bottom) {
            outOfBoundary = bottoms - bottom + borderMarginOffset;
        }

        // When the pointer is in the left half, the label goes to the right edge so it does not
        // cover the point, and the reverse.
        if (x <= (mWidth / 2f)) {
            // The text ends one padding short of the view edge. The box extends two paddings left
            // of left and the text starts one padding in, leaving one padding on each side of the
            // text.
            float left = mWidth - highlightTextWidth;
            c.drawRect(left - paddingHorizenral * 2, top - outOfBoundary, mWidth,
                    bottoms - outOfBoundary,
                    highlightBgPaint);
            c.drawRect(left - paddingHorizenral * 2, top - outOfBoundary, mWidth,
                    bottoms - outOfBoundary,
                    highlightBorderPaint);
            // The baseline is y plus half the text height, which roughly centers the text on y,
            // and it shifts together with the box.
            c.drawText(highlightText, left - paddingHorizenral,
                    y + highlightHeight / 2f - outOfBoundary, highlightTextPaint);
        } else {
            c.drawRect(0, top - outOfBoundary,
                    highlightTextWidth + paddingHorizenral * 2,
                    bottoms - outOfBoundary, highlightBgPaint);
            c.drawRect(0, top - outOfBoundary,
                    highlightTextWidth + paddingHorizenral * 2,
                    bottoms - outOfBoundary, highlightBorderPaint);
            c.drawText(highlightText, paddingHorizenral,
                    y + highlightHeight / 2f - outOfBoundary, highlightTextPaint);
        }
    }

    public void drawBottomHighlightLabel(Canvas c, float x, float y, String highlightText, float height) {
        if (TextUtils.isEmpty(highlightText)) {
            return;
        }

        float mWidth = chart.getWidth();
        //边界间距，用于调整屏幕边缘的尺寸
        float borderMarginOffset =
                SysUtils.dp2px(chart.getContext(), 0f);
        //高亮label与可视区域的间距
        int paddingHorizenral =
                (int) SysUtils.dp2px(chart.getContext(), 6f);

        int highlightHeight = Utils.calcTextHeight(highlightTextPaint, highlightText);
        int highlightTextWidth = Utils.calcTextWidth(highlightTextPaint, highlightText);

        // The bottom bar height comes from a dimension resource; the box fills that bar, measured
        // up from the given height.
        float bottomBarHeight = chart.getContext().getResources().getDimension(R.dimen.quote_avg_bottom_bar_height);

        float left = x - highlightTextWidth / 2f - paddingHorizenral;
        float top = height - bottomBarHeight;
        float right = x + highlightTextWidth / 2f + paddingHorizenral;
        float bottom = height - 0;

        //label框不能超出kline区域
        float outOfBoundary = 0;
        // Same signed shift, applied horizontally. For example, x 10, text width 40 and padding 12
        // give left = -22, so the box moves right by 22 and spans 0..64.
        if (left < 0) {
            outOfBoundary = left - borderMarginOffset;
        } else if (right > mWidth) {
            outOfBoundary = right - mWidth + borderMarginOffset;
        }

        c.drawRect(left - outOfBoundary, top, right - outOfBoundary, bottom,
                highlightBgPaint);
        c.drawRect(left - outOfBoundary, top, right - outOfBoundary, bottom,
                highlightBorderPaint);
        // The baseline centers the text in the bar: for a 40 px bar and 20 px text it sits 10 px
        // above the bottom.
        c.drawText(highlightText, x - outOfBoundary - highlightTextWidth / 2f,
                height - (bottomBarHeight - highlightHeight) / 2f, highlightTextPaint);
    }
}
