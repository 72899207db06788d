/*
 * Binds the activity_main layout to typed fields. inflate builds the view tree from that resource
 * and passes its root to bind, which looks up ten views by id and hands them, with the root, to
 * the private constructor. A binding exists only once every listed view has been found. The first
 * id that fails to resolve ends bind with a NullPointerException naming that resource. getRoot
 * returns the top RelativeLayout.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts it to RelativeLayout, so a layout whose top element is
   * another type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llTabContainer;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final FrameLayout rlFragmentContent;

  @NonNull
  public final View tabLine;

  @NonNull
  public final TextView tvMe;

  @NonNull
  public final TextView tvNews;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvQuote;

  @NonNull
  public final TextView tvTrade;

  @NonNull
  public final TextView tvVip;

  /**
   * Private, so instances come only from bind after each view has been checked for null. It stores
   * references and does no lookups itself.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llTabContainer, @NonNull RelativeLayout rlBottom,
      @NonNull FrameLayout rlFragmentContent, @NonNull View tabLine, @NonNull TextView tvMe,
      @NonNull TextView tvNews, @NonNull TextView tvOpen, @NonNull TextView tvQuote,
      @NonNull TextView tvTrade, @NonNull TextView tvVip) {
    this.rootView = rootView;
    this.llTabContainer = llTabContainer;
    this.rlBottom = rlBottom;
    this.rlFragmentContent = rlFragmentContent;
    this.tabLine = tabLine;
    this.tvMe = tvMe;
    this.tvNews = tvNews;
    this.tvOpen = tvOpen;
    this.tvQuote = tvQuote;
    this.tvTrade = tvTrade;
    this.tvVip = tvVip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root gets no layout params from a
    // container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while asking for no attachment lets the inflater build layout params for
    // the root from that parent. Attachment, if wanted, is done by hand on the next line.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly. inflate(inflater) passes null with false and never reaches this call.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a failed lookup throws with the root already added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // findViewById searches rootView itself and all its descendants, so each id may sit at any
      // depth. Lookups run in this fixed order, which decides which id is reported when several
      // are absent.
      id = R.id.ll_tab_container;
      LinearLayout llTabContainer = rootView.findViewById(id);
      if (llTabContainer == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = rootView.findViewById(id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rl_fragment_content;
      FrameLayout rlFragmentContent = rootView.findViewById(id);
      if (rlFragmentContent == null) {
        break missingId;
      }

      id = R.id.tab_line;
      View tabLine = rootView.findViewById(id);
      if (tabLine == null) {
        break missingId;
      }

      id = R.id.tv_me;
      TextView tvMe = rootView.findViewById(id);
      if (tvMe == null) {
        break missingId;
      }

      id = R.id.tv_news;
      TextView tvNews = rootView.findViewById(id);
      if (tvNews == null) {
        break missingId;
      }

      id = R.id.tv_open;
      TextView tvOpen = rootView.findViewById(id);
      if (tvOpen == null) {
        break missingId;
      }

      id = R.id.tv_quote;
      TextView tvQuote = rootView.findViewById(id);
      if (tvQuote == null) {
        break missingId;
      }

      id = R.id.tv_trade;
      TextView tvTrade = rootView.findViewById(id);
      if (tvTrade == null) {
        break missingId;
      }

      id = R.id.tv_vip;
      TextView tvVip = rootView.findViewById(id);
      if (tvVip == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null.
      return new ActivityMainBinding((RelativeLayout) rootView, llTabContainer, rlBottom,
          rlFragmentContent, tabLine, tvMe, tvNews, tvOpen, tvQuote, tvTrade, tvVip);
    }
    // id still holds the last value assigned, the one whose lookup failed. getResourceName turns
    // it into the package:type/entry form, so a failed R.id.tab_line lookup gives a name ending in
    // id/tab_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
