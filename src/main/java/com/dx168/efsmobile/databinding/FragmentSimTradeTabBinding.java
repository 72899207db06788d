/*
 * Binds the views of the fragment_sim_trade_tab layout to typed, final fields. Both inflate
 * overloads build the layout and pass its root to bind, which looks up each required child by id
 * in a fixed order and throws on the first one it cannot find. The layout's root is itself a
 * ProgressWidget, so rootView and progressWidget refer to the same object. The constructor is
 * private, so every instance comes out of bind with all fields non-null.
 */
package com.dx168.efsmobile.databinding;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortevio.base.widget.ProgressWidget;
import com.nortevio.tools.widget.SlidingTabLayout;
import com.dx168.efsmobile.R;

public final class FragmentSimTradeTabBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the same instance as progressWidget, because bind casts the root
   * rather than searching for a child.
   */
  @NonNull
  private final ProgressWidget rootView;

  @NonNull
  public final ProgressWidget progressWidget;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final View vDivider;

  @NonNull
  public final ViewPager viewPager;

  private FragmentSimTradeTabBinding(@NonNull ProgressWidget rootView,
      @NonNull ProgressWidget progressWidget, @NonNull SlidingTabLayout tabLayout,
      @NonNull View vDivider, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.progressWidget = progressWidget;
    this.tabLayout = tabLayout;
    this.vDivider = vDivider;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ProgressWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSimTradeTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSimTradeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can resolve layout params against it; attaching is
    // done by the addView call below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_sim_trade_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSimTradeTabBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Each lookup stores its id before searching, and a null result breaks out of this block,
    // skipping the return. If tab_layout is found but v_divider is not, id still holds
    // R.id.v_divider when the message is built, and view_pager is never searched.
    missingId: {
      // The root is cast directly, not looked up, so a root of another type fails with
      // ClassCastException before any id is checked.
      ProgressWidget progressWidget = (ProgressWidget) rootView;
      id = R.id.tab_layout;
      SlidingTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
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

      return new FragmentSimTradeTabBinding((ProgressWidget) rootView, progressWidget, tabLayout,
          vDivider, viewPager);
    }
    // Turns the numeric id of the first missing view into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
