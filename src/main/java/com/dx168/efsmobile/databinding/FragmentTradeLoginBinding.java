/*
 * Binds the fragment_trade_login layout, a RelativeLayout root, to eleven typed children: an
 * AdBannerView, image views, text views and a divider. Either inflate overload inflates the layout
 * and hands the root to bind, or a caller can pass an existing root to bind directly. bind
 * searches the ids one by one in a fixed order, and the first missing one stops the search and is
 * reported by resource name in a NullPointerException. All fields are final and assigned only by
 * the private constructor, so any binding that is returned holds all eleven views.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.widgets.AdBannerView;

public final class FragmentTradeLoginBinding implements ViewBinding {
  /**
   * Private and returned through getRoot, already typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AdBannerView adBanner;

  @NonNull
  public final TextView btnAddAccount;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivCompany;

  @NonNull
  public final ImageView ivThirdHint;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvThird1;

  @NonNull
  public final TextView tvThird2;

  @NonNull
  public final TextView tvThird3;

  @NonNull
  public final TextView tvTitleCompany;

  @NonNull
  public final View vDivider;

  /**
   * Private, so instances exist only through bind, which supplies views it has already found.
   */
  private FragmentTradeLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull AdBannerView adBanner, @NonNull TextView btnAddAccount, @NonNull ImageView ivArrow,
      @NonNull ImageView ivCompany, @NonNull ImageView ivThirdHint, @NonNull TextView tvCompany,
      @NonNull TextView tvThird1, @NonNull TextView tvThird2, @NonNull TextView tvThird3,
      @NonNull TextView tvTitleCompany, @NonNull View vDivider) {
    this.rootView = rootView;
    this.adBanner = adBanner;
    this.btnAddAccount = btnAddAccount;
    this.ivArrow = ivArrow;
    this.ivCompany = ivCompany;
    this.ivThirdHint = ivThirdHint;
    this.tvCompany = tvCompany;
    this.tvThird1 = tvThird1;
    this.tvThird2 = tvThird2;
    this.tvThird3 = tvThird3;
    this.tvTitleCompany = tvTitleCompany;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTradeLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root is not attached and gets no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTradeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to resolve layout params; addView below does the attaching when
    // asked, so parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_trade_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTradeLoginBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Each lookup sets id before searching, and a null result breaks to the throw below with that
    // id intact. If ad_banner, btn_add_account and iv_arrow are found but iv_company is not, the
    // message names iv_company, and the seven later ids are never searched.
    missingId: {
      id = R.id.ad_banner;
      // findViewById searches the whole tree under the root; assigning the result to a declared
      // type means a view with a matching id but an unrelated class fails with ClassCastException
      // instead of null.
      AdBannerView adBanner = rootView.findViewById(id);
      if (adBanner == null) {
        break missingId;
      }

      id = R.id.btn_add_account;
      TextView btnAddAccount = rootView.findViewById(id);
      if (btnAddAccount == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_company;
      ImageView ivCompany = rootView.findViewById(id);
      if (ivCompany == null) {
        break missingId;
      }

      id = R.id.iv_third_hint;
      ImageView ivThirdHint = rootView.findViewById(id);
      if (ivThirdHint == null) {
        break missingId;
      }

      id = R.id.tv_company;
      TextView tvCompany = rootView.findViewById(id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tv_third_1;
      TextView tvThird1 = rootView.findViewById(id);
      if (tvThird1 == null) {
        break missingId;
      }

      id = R.id.tv_third_2;
      TextView tvThird2 = rootView.findViewById(id);
      if (tvThird2 == null) {
        break missingId;
      }

      id = R.id.tv_third_3;
      TextView tvThird3 = rootView.findViewById(id);
      if (tvThird3 == null) {
        break missingId;
      }

      id = R.id.tv_title_company;
      TextView tvTitleCompany = rootView.findViewById(id);
      if (tvTitleCompany == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = rootView.findViewById(id);
      if (vDivider == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeeded; the cast fails if the root is not a
      // RelativeLayout.
      return new FragmentTradeLoginBinding((RelativeLayout) rootView, adBanner, btnAddAccount,
          ivArrow, ivCompany, ivThirdHint, tvCompany, tvThird1, tvThird2, tvThird3, tvTitleCompany,
          vDivider);
    }
    // The numeric id of the first missing view is turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
