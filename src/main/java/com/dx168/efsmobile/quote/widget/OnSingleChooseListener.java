/*
 * Callback interface through which a view reports one chosen calendar date.
 */
package com.dx168.efsmobile.quote.widget;

import android.view.View;

import com.dx168.efsmobile.quote.entity.CalendarDateBean;

public interface OnSingleChooseListener {

    void onSingleChoose(View view, CalendarDateBean date);

}
