/*
 * Contract for cached records to give their trading day and exact time.
 */
package com.nortevio.chart.model;

import org.joda.time.DateTime;

public interface ICacheData {
    DateTime getTradingDay();
    DateTime getTime();
}
