/*
 * Connects ThirdPartyTradeLoginFragment to its layout. The constructor finds each required view by
 * id and writes it into the fragment's fields. It also routes clicks on the arrow and the
 * add-account button to onViewClicked. unbind reverses all of this by clearing the fields and
 * listeners, and it may run only once.
 */
package com.dx168.efsmobile.trade;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.widgets.AdBannerView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class ThirdPartyTradeLoginFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind uses it as its one-shot flag.
     */
    private ThirdPartyTradeLoginFragment target;

    /**
     * Holds the two clickable views so unbind can detach their listeners after the fragment's
     * fields are cleared.
     */
    private View view2131362263;
    private View view2131361880;

    public ThirdPartyTradeLoginFragment_ViewBinding(final ThirdPartyTradeLoginFragment target, View source) {
        this.target = target;

        View view;
        // The string argument names the field or method reported when the required view is missing
        // or has the wrong type.
        target.adBanner = Utils.findRequiredViewAsType(source, R.id.ad_banner, "field 'adBanner'", AdBannerView.class);
        target.ivCompany = Utils.findRequiredViewAsType(source, R.id.iv_company, "field 'ivCompany'", ImageView.class);
        target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
        target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
        // The arrow is both a field and a click source, so it is looked up once and then cast for
        // the field.
        view = Utils.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow' and method 'onViewClicked'");
        target.ivArrow = Utils.castView(view, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
        view2131362263 = view;
        // The debouncing listener drops rapid repeat clicks. doClick brackets the fragment's
        // handler with the instrumentation enter and exit calls.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_add_account, "method 'onViewClicked'");
        view2131361880 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The id order here fixes the order of tvThirdApps, which showThirdPartyApps fills by
        // index.
        target.tvThirdApps = Utils.listOf(
                Utils.findRequiredViewAsType(source, R.id.tv_third_1, "field 'tvThirdApps'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_third_2, "field 'tvThirdApps'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_third_3, "field 'tvThirdApps'", TextView.class));
    }

    @Override
    public void unbind() {
        ThirdPartyTradeLoginFragment target = this.target;
        // A second unbind throws because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.adBanner = null;
        target.ivCompany = null;
        target.tvCompany = null;
        target.vDivider = null;
        target.ivArrow = null;
        target.tvThirdApps = null;

        // Detaching the listeners drops their references to the fragment captured in the
        // constructor.
        view2131362263.setOnClickListener(null);
        view2131362263 = null;
        view2131361880.setOnClickListener(null);
        view2131361880 = null;
    }
}
