package com.obnoria.weex.component.provider;

import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Gives the marquee quote component ("stock-roll") its view; registered at /yskj/weex/component/marqueequote.
 */
public interface MarqueeQuoteComponentProvider extends IProvider {
    View getMarqueeView(Context context);
}
