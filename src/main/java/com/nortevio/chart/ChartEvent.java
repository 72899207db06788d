/*
 * Groups the event classes posted on the app's bus; UpdateChartEvent carries trade date and
 * timestamp strings, and the other two are empty marker events.
 */
package com.nortevio.chart;

public class ChartEvent {
    public static class UpdateChartEvent {
        public String tradeDate;
        public String tradeTimeTs;

        public UpdateChartEvent(){}

        public UpdateChartEvent(String tradeDate, String tradeTimeTs) {
            this.tradeDate = tradeDate;
            this.tradeTimeTs = tradeTimeTs;
        }
    }

    public static class IndexConfigEvent {}

    public static class RefreshKlineIndexContainerEvent {}
}
