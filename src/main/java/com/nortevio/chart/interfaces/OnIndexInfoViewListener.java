/*
 * Actions of an indicator info view, showing more or closing; DEFAULT ignores both.
 */
package com.nortevio.chart.interfaces;

public interface OnIndexInfoViewListener {
    void toMore();

    void toClose();

    OnIndexInfoViewListener DEFAULT = new OnIndexInfoViewListener() {
        @Override
        public void toMore() {

        }

        @Override
        public void toClose() {

        }
    };
}
