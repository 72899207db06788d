/*
 * Provider whose getMinuteChart returns null and whose setData and init do nothing, so the code
 * prop has no effect.
 */
package com.obnoria.weex.component;

import android.content.Context;
import android.view.View;

import com.obnoria.weex.component.provider.MinuteQuoteComponentProvider;

public class MinuteQuoteComponentProviderImpl implements MinuteQuoteComponentProvider {

    @Override
    public View getMinuteChart(Context context) {
        return null;
    }

    @Override
    public void setData(View view, String code) {

    }

    @Override
    public void init(Context context) {
    }
}
