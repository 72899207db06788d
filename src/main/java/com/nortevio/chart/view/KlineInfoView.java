/*
 * Marker view with zero offsets that draws no content of its own: on each refresh it passes the
 * highlighted entry, together with the main chart, to that chart's latest quote view.
 */
package com.nortevio.chart.view;

import com.nortevio.chart.R;
import com.nortevio.chart.base.components.MarkerView;
import com.nortevio.chart.base.data.Entry;
import com.nortevio.chart.base.highlight.Highlight;

/**
 * Custom implementation of the MarkerView.
 */
public class KlineInfoView extends MarkerView {

  private final MainKlineChartView mainKlineChartView;
  private LatestQuoteView latestQuoteView;

  public KlineInfoView(MainKlineChartView mainKlineChartView) {
    super(mainKlineChartView.getContext(), R.layout.widget_kline_info);
    this.mainKlineChartView = mainKlineChartView;
  }

  // callbacks every time the MarkerView is redrawn, can be used to update the
  // content (user-interface)
  @Override
  public void refreshContent(Entry e, Highlight highlight) {
    // The quote view is looked up lazily and cached once it is found; while the chart still
    // returns null, each refresh tries again and does nothing else.
    if(latestQuoteView == null){
      latestQuoteView = mainKlineChartView.getLatestQuoteView();
    }
    if(latestQuoteView != null){
      latestQuoteView.refreshKlineTop(e, mainKlineChartView);
    }
  }

  @Override
  public int getXOffset() {
    return 0;
  }

  @Override
  public int getYOffset() {
    return 0;
  }
}
