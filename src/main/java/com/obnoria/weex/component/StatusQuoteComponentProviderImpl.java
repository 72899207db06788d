/*
 * Implements StatusQuoteComponentProvider with an empty init and a getStatusView that returns null
 * for every context.
 */
package com.obnoria.weex.component;

import android.content.Context;
import android.view.View;

import com.obnoria.weex.component.provider.StatusQuoteComponentProvider;

public class StatusQuoteComponentProviderImpl implements StatusQuoteComponentProvider {
    @Override
    public void init(Context context) {

    }

    @Override
    public View getStatusView(Context context) {
        return null;
    }
}
