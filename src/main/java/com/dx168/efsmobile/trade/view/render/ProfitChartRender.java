/*
 * Draws the tapped-point marker on a profit line chart by overriding MPAndroidChart's highlight
 * drawing. For each highlight it finds the matching entry, converts it to pixels with the data
 * set's axis transformer, and draws the library's highlight lines. It then draws a filled circle
 * at that point. The constructor takes the circle colour from the skin resources and sets the
 * radius to 3dp in pixels.
 */
package com.dx168.efsmobile.trade.view.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.nortevio.tools.DensityUtil;
import com.dx168.efsmobile.R;
import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

import skin.support.content.res.SkinCompatResources;

public class ProfitChartRender extends LineChartRenderer {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Circle radius in pixels, converted once from 3dp. It also sets how far the marker is pushed
     * inward at either end of the x axis.
     */
    private final int radius;

    public ProfitChartRender(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler, Context context) {
        super(chart, animator, viewPortHandler);
        paint.setColor(SkinCompatResources.getColor(context, R.color.profit_chart_line_color));
        paint.setStyle(Paint.Style.FILL);
        radius = DensityUtil.convertDpToPx(context, 3);
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {

        LineData lineData = mChart.getLineData();

        for (Highlight high : indices) {

            ILineDataSet set = lineData.getDataSetByIndex(high.getDataSetIndex());

            // Highlights for a data set that is missing or has highlighting turned off are
            // skipped.
            if (set == null || !set.isHighlightEnabled()) {
                //do nothing
                continue;
            }

            float xPos = high.getX();
            float yPos = high.getY();
            Entry e = set.getEntryForXValue(xPos, yPos);
            // Entries outside the x range the renderer is currently drawing get no marker.
            if (!isInBoundsX(e, set)) {
                //do nothing
                continue;
            }

            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            // The y value is scaled by the animator's phase, so during the grow-in animation the
            // marker sits on the partly drawn line.
            MPPointD pix = trans.getPixelForValues(e.getX(), e.getY() * mAnimator.getPhaseY());
            // The highlight stores the exact pixel position, taken before the edge shift below
            // changes pix.x.
            high.setDraw((float) pix.x, (float) pix.y);
            List<ILineDataSet> iLineDataSet = lineData.getDataSets();
            // keep the highlight circle inside the chart at both ends of the x axis
            if (iLineDataSet != null && iLineDataSet.size() > 0 && iLineDataSet.get(0).getEntryCount() > 0) {
                // The shifted x is used for both the highlight lines and the circle. For example,
                // with a radius of about 9px on a 3x screen, an entry at the chart's minimum x
                // whose pixel x is 40 is drawn at 49.
                if (e.getX() == mChart.getXChartMin()) {
                    pix.x += radius;
                }
                if (e.getX() == mChart.getXChartMax()) {
                    pix.x -= radius;
                }
            }
            // draw the lines
            drawHighlightLines(c, (float) pix.x, (float) pix.y, set);
            c.drawCircle((float) pix.x, (float) pix.y, radius, paint);
        }
    }
}
