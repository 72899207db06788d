/*
 * Connects PriceSettingActivity to its layout: it looks up the title bar and price list by id into
 * the activity's fields and wires the tv_tip view's click to onTipClicked through a debouncing
 * listener wrapped in NBS click enter/exit calls. unbind undoes this by nulling the fields and the
 * listener, and a second call throws.
 */
package com.dx168.efsmobile.trade.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.widgets.CommonTitlebar;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class PriceSettingActivity_ViewBinding implements Unbinder {
  private PriceSettingActivity target;

  private View tvTipView;

  /**
   * Without an explicit root, the lookups search the activity window's decor view.
   */
  public PriceSettingActivity_ViewBinding(PriceSettingActivity obj) {
    this(obj, obj.getWindow().getDecorView());
  }

  public PriceSettingActivity_ViewBinding(final PriceSettingActivity target, View source) {
    this.target = target;

    // Required lookups: the layout must contain these ids; the quoted description labels the field
    // in the lookup's error message.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitlebar.class);
    target.lvPrice = Utils.findRequiredViewAsType(source, R.id.lv_price, "field 'lvPrice'", ListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_tip, "method 'onTipClicked'");
    // Kept so unbind can remove the click listener later.
    tvTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onTipClicked();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    PriceSettingActivity target = this.target;
    // target is nulled right after this check, so a second unbind reaches the throw instead of
    // nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.lvPrice = null;

    tvTipView.setOnClickListener(null);
    tvTipView = null;
  }
}
