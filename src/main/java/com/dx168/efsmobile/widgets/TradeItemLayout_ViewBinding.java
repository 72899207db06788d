/*
 * Connects a TradeItemLayout to its child views. The constructor looks up each id under a source
 * view and stores the result in the matching field, and unbind clears those fields again. The
 * single-argument constructor uses the layout itself as the source, which works because the layout
 * inflates its children into itself.
 */
package com.dx168.efsmobile.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;

public class TradeItemLayout_ViewBinding implements Unbinder {
    private TradeItemLayout target;

    @UiThread
    public TradeItemLayout_ViewBinding(TradeItemLayout target) {
        this(target, target);
    }

    @UiThread
    public TradeItemLayout_ViewBinding(TradeItemLayout target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or, for typed lookups, if the view has another
        // type, and the message names the field.
        target.vHeaderDivider = Utils.findRequiredView(source, R.id.v_header_divider, "field 'vHeaderDivider'");
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.ivGo = Utils.findRequiredViewAsType(source, R.id.iv_go, "field 'ivGo'", ImageView.class);
        target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
        target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRightText'", TextView.class);
        target.ivRightImg = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRightImg'", ImageView.class);
        target.vFooterDivider = Utils.findRequiredView(source, R.id.v_footer_divider, "field 'vFooterDivider'");
    }

    @Override
    @CallSuper
    public void unbind() {
        TradeItemLayout target = this.target;
        // The target is cleared before the fields, so a second call to unbind fails here instead
        // of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vHeaderDivider = null;
        target.ivIcon = null;
        target.ivGo = null;
        target.tvText = null;
        target.tvRightText = null;
        target.ivRightImg = null;
        target.vFooterDivider = null;
    }
}
