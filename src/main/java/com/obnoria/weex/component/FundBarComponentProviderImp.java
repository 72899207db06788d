/*
 * Provides a RecentFundLayout as the fund bar view. setData and init have empty bodies, so the
 * code prop leaves the view unchanged.
 */
package com.obnoria.weex.component;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.dx168.efsmobile.widgets.RecentFundLayout;
import com.obnoria.weex.component.provider.FundBarComponentProvider;

import org.apache.weex.WXSDKInstance;

public class FundBarComponentProviderImp implements FundBarComponentProvider{

    @Override
    public FrameLayout getFundBarChart(Context context) {
        return new RecentFundLayout(context);
    }

    @Override
    public void setData(View view, WXSDKInstance instance, String code) {

    }

    @Override
    public void init(Context context) {
    }
}
