/*
 * Formats a float as a two-decimal percent string in the default locale, e.g. 1.5 becomes "1.50%".
 */
package com.nortevio.chart.formatter;

import java.util.Locale;

/**
 * Return the formatted percentageString for the given Number.
 *
 */
public class PercentFormatter implements AxisValueFormatter<Float> {
    @Override
    public String format(Float value) {
        // Infinite or NaN input prints "--%"; the value is never multiplied by 100.
        String percentage = Float.isInfinite(value) || Float.isNaN(value) ? "--" : String.format(Locale.getDefault(), "%.02f", value);
        return new StringBuilder().append(percentage).append("%").toString();
    }
}
