/*
 * Binds the fragment_trade_navigator layout, a RelativeLayout root, to typed child views. One of
 * those fields is not a view but a nested HomeStatusBarBinding built from an included status bar.
 * The inflate overloads build the layout and call bind, which searches the ids in a fixed order
 * and throws on the first one missing. The nested binding is created as soon as its container view
 * is found, before the remaining lookups run. All fields are final and set only through the
 * private constructor.
 */
package com.dx168.efsmobile.databinding;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortevio.base.widget.SkinFontAutofitTextView;
import com.nortevio.tools.widget.SlidingTabLayout;
import com.dx168.efsmobile.R;

public final class FragmentTradeNavigatorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a binding object for the included status bar rather than a raw view; its children are
   * reached through it.
   */
  @NonNull
  public final HomeStatusBarBinding commonStatusBar;

  @NonNull
  public final ImageView ivAccountArrow;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final SkinFontAutofitTextView tvAccount;

  @NonNull
  public final View vDivider;

  @NonNull
  public final ViewPager viewPager;

  private FragmentTradeNavigatorBinding(@NonNull RelativeLayout rootView,
      @NonNull HomeStatusBarBinding commonStatusBar, @NonNull ImageView ivAccountArrow,
      @NonNull ImageView ivExpand, @NonNull SlidingTabLayout tabLayout,
      @NonNull SkinFontAutofitTextView tvAccount, @NonNull View vDivider,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.commonStatusBar = commonStatusBar;
    this.ivAccountArrow = ivAccountArrow;
    this.ivExpand = ivExpand;
    this.tabLayout = tabLayout;
    this.tvAccount = tvAccount;
    this.vDivider = vDivider;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTradeNavigatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTradeNavigatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachment happens below through addView, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_trade_navigator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTradeNavigatorBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Each lookup records its id first, and a null result breaks out of this block to the throw,
    // which names that id. If common_status_bar and iv_account_arrow are present but iv_expand is
    // missing, the message names iv_expand, and tab_layout and the later ids are never searched.
    missingId: {
      id = R.id.common_status_bar;
      // Looked up as a plain View because only the container of the included layout is needed
      // here; its typed children come from the nested bind.
      View commonStatusBar = rootView.findViewById(id);
      if (commonStatusBar == null) {
        break missingId;
      }
      // The nested bind runs immediately, so it always finishes before any later id in this layout
      // is checked.
      HomeStatusBarBinding binding_commonStatusBar = HomeStatusBarBinding.bind(commonStatusBar);

      id = R.id.iv_account_arrow;
      ImageView ivAccountArrow = rootView.findViewById(id);
      if (ivAccountArrow == null) {
        break missingId;
      }

      id = R.id.iv_expand;
      ImageView ivExpand = rootView.findViewById(id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      SlidingTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_account;
      SkinFontAutofitTextView tvAccount = rootView.findViewById(id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = rootView.findViewById(id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after every lookup and the nested bind succeed; the cast requires a
      // RelativeLayout root.
      return new FragmentTradeNavigatorBinding((RelativeLayout) rootView,
          binding_commonStatusBar, ivAccountArrow, ivExpand, tabLayout, tvAccount, vDivider,
          viewPager);
    }
    // The numeric id of the first missing view is turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
