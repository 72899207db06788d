/*
 * Marker shown at a highlighted point of ProfitChart, displaying the entry's settlement day and
 * balance. refreshContent reads the HistoryFundResult stored on the entry.
 * getOffsetForDrawingAtPoint pins the box near the top of the content area and puts it beside the
 * point, on the side away from the nearer edge.
 */
package com.dx168.efsmobile.trade.view;

import android.content.Context;
import android.widget.TextView;

import com.nortevio.base.utils.DataHelper;
import com.nortevio.tools.DensityUtil;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.utils.DateUtil;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.obnoria.trade.model.result.HistoryFundResult;

/**
 * Custom implementation of the MarkerView.
 *
 */
public class ProfitMarkerView extends MarkerView {
    /**
     * Field initializers run after the super constructor has inflated the layout, so findViewById
     * can find these views.
     */
    private final TextView tvTime = findViewById(R.id.tv_time);
    private final TextView tvProfitAccount = findViewById(R.id.tv_profit_account);
    private final int offsetLeftRight = DensityUtil.convertDpToPx(this, 10);

    /**
     * Constructor. Sets up the MarkerView with a custom layout resource.
     *
     * @param context
     * @param layoutResource the layout resource to use for the MarkerView
     */
    public ProfitMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
    }

    // runs every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Relies on every entry carrying a HistoryFundResult, as setProfitData builds them.
        HistoryFundResult historyFundResult = (HistoryFundResult) e.getData();
        tvTime.setText(DateUtil.reformat(historyFundResult.SettlementDay, "yyyyMMdd", "yyyy-MM-dd"));
        DataHelper.setNum(tvProfitAccount, Double.valueOf(historyFundResult.Balance),  2);

        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        MPPointF offset = new MPPointF();

        Chart chart = getChartView();
        if (chart == null){
            return offset;
        }

        // Sets the marker top 20 px below the content top whatever the point's height, since posY
        // plus this offset equals offsetTop plus 20.
        offset.y = chart.getViewPortHandler().offsetTop() + 20 - posY;
        // Points in the left half get the marker 10 dp to their right, others 10 dp to their left.
        // For example, on a 1000 px chart a point at x 600 uses -offsetLeftRight minus the marker
        // width.
        if (posX < chart.getWidth() / 2.0f) {
            offset.x = offsetLeftRight;
        } else {
            offset.x = -offsetLeftRight - getWidth();
        }

        return offset;
    }

    @Override
    public MPPointF getOffset() {
        // Centers the marker above the point; the override above computes its own offset without
        // using this one.
        return new MPPointF(-(getWidth() / 2.0f), -getHeight());
    }
}
