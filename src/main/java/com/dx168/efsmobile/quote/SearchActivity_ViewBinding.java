/*
 * Connects SearchActivity's views to its fields and handlers: the search EditText forwards each
 * finished edit to afterSearchTextChanged, the clear image and the cancel text call clear and
 * onFinishSearch through debounced click listeners, and viewPager is looked up with no listener.
 * The views that carry listeners are kept in fields so that unbind can detach those listeners
 * later. unbind may run only once per binding and throws on a second call.
 */
package com.dx168.efsmobile.quote;

import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * The listener-bearing views and the text watcher are held here only so unbind can remove
   * exactly what the constructor added.
   */
  private View view2131362040;

  private TextWatcher view2131362040TextWatcher;

  private View view2131362281;

  private View view2131363031;

  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the quoted description goes into that error
    // message, so a missing view fails at bind time instead of later as a null field.
    view = Utils.findRequiredView(source, R.id.et_search, "field 'searchEdit' and method 'afterSearchTextChanged'");
    target.searchEdit = Utils.castView(view, R.id.et_search, "field 'searchEdit'", EditText.class);
    view2131362040 = view;
    // Of the three callbacks, only afterTextChanged does anything; it passes the Editable once per
    // completed change.
    view2131362040TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count,
          int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterSearchTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(view2131362040TextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'clearIv' and method 'clear'");
    target.clearIv = Utils.castView(view, R.id.iv_clear, "field 'clearIv'", ImageView.class);
    view2131362281 = view;
    // The debouncing base class filters rapid repeated clicks, so clear is not run twice by one
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The enter and exit instrumentation calls bracket the handler so its time is measured.
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.clear();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onFinishSearch'");
    view2131363031 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onFinishSearch();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // target doubles as the "still bound" flag: it is nulled first, so a second unbind fails fast
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the field references lets the activity release these views after unbinding.
    target.searchEdit = null;
    target.clearIv = null;
    target.viewPager = null;

    ((TextView) view2131362040).removeTextChangedListener(view2131362040TextWatcher);
    view2131362040TextWatcher = null;
    view2131362040 = null;
    view2131362281.setOnClickListener(null);
    view2131362281 = null;
    view2131363031.setOnClickListener(null);
    view2131363031 = null;
  }
}
