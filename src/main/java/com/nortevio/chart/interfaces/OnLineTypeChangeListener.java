/*
 * Reports a newly selected chart line type or a tap on its description; DEFAULT has empty bodies
 * so both events can fire with no listener set.
 */
package com.nortevio.chart.interfaces;

import com.nortevio.chart.model.LineType;

public interface OnLineTypeChangeListener {
    void onLineTypeChanged(LineType lineType);

    void onLineTypeDescriptionClick(LineType lineType);

    OnLineTypeChangeListener DEFAULT = new OnLineTypeChangeListener() {
        @Override
        public void onLineTypeChanged(LineType selectedLineType) {

        }

        @Override
        public void onLineTypeDescriptionClick(LineType lineType) {

        }
    };
}
