/*
 * X-axis value pairing a String title with a DateTime. Both flags default to false. crossDayNight
 * is set only through the three-argument constructor, and dashFlag only by direct assignment.
 */
package com.nortevio.chart.model;

import org.joda.time.DateTime;

/**
 * X轴坐标值对象
 *
 */
public class XAxisValue extends AxisValue<String, DateTime> {
    public boolean dashFlag;
    /**是否上一个交易日*/
    public boolean crossDayNight;

    public XAxisValue(String title) {
        super(title);
    }

    public XAxisValue(String title, DateTime data) {
        super(title, data);
    }

    public XAxisValue(String title, DateTime data, boolean crossDayNight) {
        super(title, data);
        this.crossDayNight = crossDayNight;
    }
}
