/*
 * Attaches views from a MeFragment layout to the fragment's fields and wires their clicks, then
 * undoes both in unbind. The constructor looks up each view under the given root. Required lookups
 * go through Utils.findRequired*, which fail when the id is absent, while optional lookups may
 * leave a field null. Five clickable views, when present, each get a debounced listener that
 * passes the clicked view to target.onViewClicked, wrapped in instrumentation enter and exit
 * calls. Views that carry listeners are kept in private fields so unbind can detach them, and
 * unbind may run only once.
 */
package com.dx168.efsmobile.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.widgets.AdBannerView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import de.hdodenhof.circleimageview.CircleImageView;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private MeFragment target;

  /**
   * Kept only so unbind can remove its listener; tv_login is a required view, so this stays
   * non-null until unbind.
   */
  private View tvLoginView;

  /**
   * This field and the next three stay null when their optional view is missing from the layout,
   * which is why unbind null-checks each one before detaching.
   */
  private View ivSignInView;

  private View llEditProfileView;

  private View llCoinsView;

  private View llHomeWorkView;

  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    target.avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'avatar'", CircleImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.tvStudentNumber = Utils.findOptionalViewAsType(source, R.id.tv_student_number, "field 'tvStudentNumber'", TextView.class);
    // Fetched as a plain View first so the same reference can be cast into the field and also
    // receive the click listener.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The enter and exit calls bracket the handler so the instrumentation can record this
        // click; as with every listener here, onViewClicked receives the clicked view itself.
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // Uses findViewById instead of a required lookup, so a layout without this id leaves ivSignIn
    // null and skips the listener instead of failing.
    view = source.findViewById(R.id.iv_sign_in);
    target.ivSignIn = Utils.castView(view, R.id.iv_sign_in, "field 'ivSignIn'", ImageView.class);
    if (view != null) {
      ivSignInView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          NBSActionInstrumentation.onClickEventEnter(p0, this);
          target.onViewClicked(p0);
          NBSActionInstrumentation.onClickEventExit();
        }
      });
    }
    target.tvCoins = Utils.findOptionalViewAsType(source, R.id.tv_coins, "field 'tvCoins'", TextView.class);
    target.tvHomeWork = Utils.findOptionalViewAsType(source, R.id.tv_home_work, "field 'tvHomeWork'", TextView.class);
    target.lvItems = Utils.findRequiredViewAsType(source, R.id.iv_items, "field 'lvItems'", ListView.class);
    target.adBanner = Utils.findRequiredViewAsType(source, R.id.ad_banner, "field 'adBanner'", AdBannerView.class);
    view = source.findViewById(R.id.ll_edit_profile);
    if (view != null) {
      llEditProfileView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          NBSActionInstrumentation.onClickEventEnter(p0, this);
          target.onViewClicked(p0);
          NBSActionInstrumentation.onClickEventExit();
        }
      });
    }
    view = source.findViewById(R.id.ll_coins);
    if (view != null) {
      llCoinsView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          NBSActionInstrumentation.onClickEventEnter(p0, this);
          target.onViewClicked(p0);
          NBSActionInstrumentation.onClickEventExit();
        }
      });
    }
    view = source.findViewById(R.id.ll_home_work);
    if (view != null) {
      llHomeWorkView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          NBSActionInstrumentation.onClickEventEnter(p0, this);
          target.onViewClicked(p0);
          NBSActionInstrumentation.onClickEventExit();
        }
      });
    }
  }

  @Override
  public void unbind() {
    MeFragment target = this.target;
    // Calling unbind a second time throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.tvNickName = null;
    target.tvStudentNumber = null;
    target.tvLogin = null;
    target.ivSignIn = null;
    target.tvCoins = null;
    target.tvHomeWork = null;
    target.lvItems = null;
    target.adBanner = null;

    // Removing the listeners drops the anonymous classes, which still hold the captured fragment
    // even after this.target is nulled.
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    if (ivSignInView != null) {
      ivSignInView.setOnClickListener(null);
      ivSignInView = null;
    }
    if (llEditProfileView != null) {
      llEditProfileView.setOnClickListener(null);
      llEditProfileView = null;
    }
    if (llCoinsView != null) {
      llCoinsView.setOnClickListener(null);
      llCoinsView = null;
    }
    if (llHomeWorkView != null) {
      llHomeWorkView.setOnClickListener(null);
      llHomeWorkView = null;
    }
  }
}
