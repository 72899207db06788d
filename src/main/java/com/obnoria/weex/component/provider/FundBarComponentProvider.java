package com.obnoria.weex.component.provider;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.facade.template.IProvider;

import org.apache.weex.WXSDKInstance;

/**
 * Gives the fund-bar component ("columnChart") its view; registered at /yskj/weex/component/fundbar.
 */
public interface FundBarComponentProvider extends IProvider {
    FrameLayout getFundBarChart(Context context);

    void setData(View view, WXSDKInstance instance, String code);
}
