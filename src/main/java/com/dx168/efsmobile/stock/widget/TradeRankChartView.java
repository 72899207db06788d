/*
 * Wraps the trade-rank chart in a layout with left and right captions. startQuery sets the left
 * caption to the volume or position label for the ranking type and the right one to the
 * settlement-price label. It then passes all arguments to TradeRankChart.startQuery, which does
 * the fetching and drawing.
 */
package com.dx168.efsmobile.stock.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.nortevio.base.utils.DataHelper;
import com.nortevio.data.quote.RankBean;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.ranking.RankingType;

import java.util.List;

public class TradeRankChartView extends RelativeLayout {

    private final AppCompatTextView tvLeft;
    private final TradeRankChart tradeRankChart;
    private final AppCompatTextView tvRight;

    public TradeRankChartView(Context context) {
        this(context, null);
    }

    public TradeRankChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TradeRankChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated with attachToRoot true, so the layout's views become children of this view and
        // can be found by id right after.
        LayoutInflater.from(context).inflate(R.layout.lay_trade_rank_chart_view,this,true);
        tvLeft = (AppCompatTextView) findViewById(R.id.tv_left);
        tvRight = (AppCompatTextView) findViewById(R.id.tv_right);
        tradeRankChart = (TradeRankChart) findViewById(R.id.tradeRankChart);
    }

    public void startQuery(List<RankBean.FuturesPosition> list, String marketCode, String stockId, RankingType type) {
        DataHelper.setText(tvLeft,type==RankingType.TYPE_V? "成交量(万)" : "持仓量(万)");
        DataHelper.setText(tvRight,"结算价");
        tradeRankChart.startQuery(list,marketCode,stockId,type);
    }
}
