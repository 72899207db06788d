package com.obnoria.weex.component.provider;

import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Gives the status quote component its view; registered at /yskj/weex/component/statusquote.
 */
public interface StatusQuoteComponentProvider extends IProvider {
    View getStatusView(Context context);
}
