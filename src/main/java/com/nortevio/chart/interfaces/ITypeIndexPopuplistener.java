/*
 * Receives the line-type tab and key-line value combination picked in a popup; DEFAULT is a lambda
 * that ignores the selection.
 */
package com.nortevio.chart.interfaces;

import com.nortevio.chart.widget.lineType.KeyLineValueCombine;
import com.nortevio.chart.widget.lineType.LineTypeTab;

public interface ITypeIndexPopuplistener {
    void onItemSelected(LineTypeTab currentLineType, KeyLineValueCombine combine);

    ITypeIndexPopuplistener DEFAULT = (currentLineType, combine) -> {

    };
}
