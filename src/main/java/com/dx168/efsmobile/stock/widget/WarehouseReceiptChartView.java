/*
 * A RelativeLayout that inflates its layout, sets the two caption texts for the chart's left and
 * right series, and hands setData and clear straight to the inner WarehouseReceiptChart.
 */
package com.dx168.efsmobile.stock.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortevio.base.utils.DataHelper;
import com.nortevio.data.quote.HistoryStockBean;
import com.dx168.efsmobile.R;

import java.util.List;

public class WarehouseReceiptChartView extends RelativeLayout {

    private final WarehouseReceiptChart warehouseReceiptChart;

    public WarehouseReceiptChartView(Context context) {
        this(context, null);
    }

    public WarehouseReceiptChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WarehouseReceiptChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        //初始化View
        LayoutInflater.from(context).inflate(R.layout.lay_warehouse_receipt_chart_view, this, true);

        //初始化控件
        DataHelper.setText((TextView) findViewById(R.id.tv_left), "库存量");
        DataHelper.setText((TextView) findViewById(R.id.tv_right), "增减量");
        // The layout must contain a WarehouseReceiptChart with this id; the cast and every later
        // call depend on it.
        warehouseReceiptChart = (WarehouseReceiptChart) findViewById(R.id.warehouseReceiptChart);
    }

    public void setData(List<HistoryStockBean.FuturesInventory> warehouseData) {
        // Empty or null data makes the chart clear itself; see setWarehouseData.
        warehouseReceiptChart.setWarehouseData(warehouseData);
    }

    public void clear() {
        warehouseReceiptChart.clear();
    }
}
