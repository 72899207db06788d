/*
 * Formats Y-axis floats with a fixed number of decimals set by scale, which defaults to 0.
 */
package com.nortevio.chart.formatter;

public class DefaultAxisYValueFormatter implements AxisValueFormatter<Float> {

    public static final DefaultAxisYValueFormatter DEFAULT_FORMATTER_ZERO = new DefaultAxisYValueFormatter();

    private int scale = 0;

    public DefaultAxisYValueFormatter(){}

    public DefaultAxisYValueFormatter(int scale) {
        this.scale = scale;
    }

    @Override
    public String format(Float value) {
        // A null value is treated as zero, so with scale 0 the output is "0".
        if (value == null) {
            value = 0F;
        }
        // Builds a pattern such as "%.02f" for scale 2, so 3.456 becomes "3.46"; scale 0 gives
        // "%.00f" and no decimals.
        return String.format("%.0" + scale+"f", value);
    }

}
