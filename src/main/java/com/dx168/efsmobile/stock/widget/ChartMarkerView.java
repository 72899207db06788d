/*
 * Floating marker for the trade-rank charts. When a value is highlighted, refreshContent reads the
 * data object attached to the entry and fills the text views that match its type, then lets the
 * base class lay the marker out again. getOffsetForDrawingAtPoint then pins the marker near the
 * top of the chart's content area and puts it beside the touch point, on the side facing the wider
 * part of the chart. setPriceDecimalBitNum should be called before refreshes so settlement prices
 * are formatted with the instrument's precision.
 */
package com.dx168.efsmobile.stock.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;

import com.nortevio.base.utils.DataHelper;
import com.nortevio.base.utils.SysUtils;
import com.nortevio.data.quote.HistoryStockBean;
import com.nortevio.data.quote.RankBean;
import com.dx168.efsmobile.R;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import org.joda.time.DateTime;

public class ChartMarkerView extends MarkerView {

    private final AppCompatTextView tvDate;
    private final AppCompatTextView tvLongHoldValue;
    private final AppCompatTextView tvShortHoldValue;
    private final AppCompatTextView tvSePriceValue;
    private final AppCompatTextView tvAbsLongHoldValue;
    private final AppCompatTextView tvVolumeValue;
    private final AppCompatTextView tvWarehouseValue;
    private final AppCompatTextView tvChangeValue;

    /**
     * Horizontal gap between the touch point and the marker: 11dp, converted to pixels once at
     * construction.
     */
    private final float offsetLeftRight;

    /**
     * Decimal places for the settlement price; this stays 0 until setPriceDecimalBitNum is called.
     */
    private int priceDecimalBitNum;

    public ChartMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvDate = (AppCompatTextView) findViewById(R.id.tv_date);
        tvLongHoldValue = (AppCompatTextView) findViewById(R.id.tv_long_hold_value);
        tvShortHoldValue = (AppCompatTextView) findViewById(R.id.tv_short_hold_value);
        tvSePriceValue = (AppCompatTextView) findViewById(R.id.tv_se_price_value);
        tvAbsLongHoldValue = (AppCompatTextView) findViewById(R.id.tv_abs_long_hold_value);
        tvVolumeValue = (AppCompatTextView) findViewById(R.id.tv_volume_value);
        tvWarehouseValue = (AppCompatTextView) findViewById(R.id.tv_warehouse_value);
        tvChangeValue = (AppCompatTextView) findViewById(R.id.tv_change_value);

        offsetLeftRight = SysUtils.dp2px(context,11);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Entry data of any other type, or null, fills nothing, so the views keep their previous
        // text.
        Object object = e.getData();
        if(object instanceof HistoryStockBean.FuturesInventory){
            HistoryStockBean.FuturesInventory futuresInventory = (HistoryStockBean.FuturesInventory) object;
            DataHelper.setDate(tvDate,new DateTime(futuresInventory.tradeDate),"yyyy-MM-dd");
            DataHelper.setNum(tvChangeValue,futuresInventory.wrtChange,0,0,true);
            DataHelper.setNum(tvWarehouseValue,futuresInventory.wrtToday,0);
        }else if(object instanceof RankBean.FuturesPosition){
            RankBean.FuturesPosition futuresPosition = (RankBean.FuturesPosition) object;
            DataHelper.setText(tvDate, futuresPosition.tradeDate);
            DataHelper.setDate(tvDate,new DateTime(futuresPosition.tradeDate),"yyyy-MM-dd");
            DataHelper.setNum(tvLongHoldValue,futuresPosition.longPosition,0);
            DataHelper.setNum(tvShortHoldValue,futuresPosition.shortPosition,0);
            // Net position is long minus short. For example, 1200 long and 900 short shows 300,
            // and a larger short side gives a negative value.
            DataHelper.setNum(tvAbsLongHoldValue,futuresPosition.longPosition-futuresPosition.shortPosition,0);
            DataHelper.setNum(tvSePriceValue,futuresPosition.sePrice,priceDecimalBitNum);
            DataHelper.setNum(tvVolumeValue,futuresPosition.volume,0);
        }
        // Called after the texts are set so the base class measures and lays out the marker with
        // its new content.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        // With no chart attached the offset stays at zero, so the marker's top-left corner is
        // drawn at the touch point.
        MPPointF offset = new MPPointF();
        Chart chart = getChartView();
        if(chart == null){
            return offset;
        }
        // Subtracting posY cancels the touch height, so the marker's top always lands 20 pixels
        // below the content area's top, whichever row was touched.
        offset.y = chart.getViewPortHandler().offsetTop() + 20 - posY;
        // On a 1000px-wide chart, a touch at x=300 puts the marker offsetLeftRight to the right of
        // the point. A touch at x=700 shifts it left by its own width plus that gap, which keeps
        // it inside the chart.
        if(posX < chart.getWidth() / 2f){
            offset.x = offsetLeftRight;
        }else{
            offset.x = -offsetLeftRight - getWidth();
        }
        return offset;
    }

    public void setPriceDecimalBitNum(int priceDecimalBitNum) {
        this.priceDecimalBitNum = priceDecimalBitNum;
    }
}
