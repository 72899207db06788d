/*
 * Provider whose getView returns null and whose init does nothing. setData checks for a non-empty
 * market with an empty code, but its body does nothing in either case.
 */
package com.obnoria.weex.component;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.obnoria.weex.component.provider.FundsInOutComponentProvider;

public class FundsInOutComponentImpl implements FundsInOutComponentProvider {

    @Override
    public void setData(String market, String code) {
        if (!TextUtils.isEmpty(market) && TextUtils.isEmpty(code)) {

        }

    }

    @Override
    public View getView(Context context) {
        return null;
    }

    @Override
    public void init(Context context) {
    }
}
