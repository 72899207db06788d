/*
 * Wraps the fragment_world_tab layout, whose root is a SmartRefreshLayout holding five
 * FrameLayouts, three ImageViews, three RelativeLayouts and a LinearLayout. Both inflate overloads
 * produce the tree and pass its root to bind. bind looks up the twelve child ids in a fixed order
 * and throws with the name of the first absent one. If all are found, it casts the root once for
 * swipeContainerView and again for rootView, so both refer to the same object. Instances exist
 * only through bind, since the constructor is private.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentWorldTabBinding implements ViewBinding {
  /**
   * Same object as swipeContainerView; getRoot returns it with the SmartRefreshLayout type, so
   * callers need no cast.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  /**
   * Each FrameLayout field is whatever view bind found under its id; the types promise only
   * FrameLayout behaviour, nothing about what is placed inside.
   */
  @NonNull
  public final FrameLayout asiaFragment;

  @NonNull
  public final ImageView btnAsiaMore;

  @NonNull
  public final ImageView btnHsMore;

  @NonNull
  public final ImageView btnOmMore;

  @NonNull
  public final FrameLayout commonFragment;

  @NonNull
  public final FrameLayout goodsFragment;

  @NonNull
  public final FrameLayout hsFragment;

  @NonNull
  public final LinearLayout llCommonMore;

  @NonNull
  public final FrameLayout omFragment;

  @NonNull
  public final RelativeLayout rlAsiaMore;

  @NonNull
  public final RelativeLayout rlHsMore;

  @NonNull
  public final RelativeLayout rlOmMore;

  /**
   * Not looked up by id: bind fills it by casting the root, so it needs no matching id in the
   * layout.
   */
  @NonNull
  public final SmartRefreshLayout swipeContainerView;

  private FragmentWorldTabBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull FrameLayout asiaFragment, @NonNull ImageView btnAsiaMore,
      @NonNull ImageView btnHsMore, @NonNull ImageView btnOmMore,
      @NonNull FrameLayout commonFragment, @NonNull FrameLayout goodsFragment,
      @NonNull FrameLayout hsFragment, @NonNull LinearLayout llCommonMore,
      @NonNull FrameLayout omFragment, @NonNull RelativeLayout rlAsiaMore,
      @NonNull RelativeLayout rlHsMore, @NonNull RelativeLayout rlOmMore,
      @NonNull SmartRefreshLayout swipeContainerView) {
    this.rootView = rootView;
    this.asiaFragment = asiaFragment;
    this.btnAsiaMore = btnAsiaMore;
    this.btnHsMore = btnHsMore;
    this.btnOmMore = btnOmMore;
    this.commonFragment = commonFragment;
    this.goodsFragment = goodsFragment;
    this.hsFragment = hsFragment;
    this.llCommonMore = llCommonMore;
    this.omFragment = omFragment;
    this.rlAsiaMore = rlAsiaMore;
    this.rlHsMore = rlHsMore;
    this.rlOmMore = rlOmMore;
    this.swipeContainerView = swipeContainerView;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorldTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorldTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the SmartRefreshLayout root; with true
    // LayoutInflater would return parent and the cast in bind would fail.
    View root = inflater.inflate(R.layout.fragment_world_tab, parent, false);
    // A true attachToParent requires a non-null parent, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorldTabBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The checks run in this order, so the first missing id in it is the one reported, even when
      // later ids are missing too.
      id = R.id.asia_fragment;
      FrameLayout asiaFragment = rootView.findViewById(id);
      if (asiaFragment == null) {
        break missingId;
      }

      id = R.id.btn_asia_more;
      ImageView btnAsiaMore = rootView.findViewById(id);
      if (btnAsiaMore == null) {
        break missingId;
      }

      id = R.id.btn_hs_more;
      ImageView btnHsMore = rootView.findViewById(id);
      if (btnHsMore == null) {
        break missingId;
      }

      id = R.id.btn_om_more;
      ImageView btnOmMore = rootView.findViewById(id);
      if (btnOmMore == null) {
        break missingId;
      }

      id = R.id.common_fragment;
      FrameLayout commonFragment = rootView.findViewById(id);
      if (commonFragment == null) {
        break missingId;
      }

      id = R.id.goods_fragment;
      FrameLayout goodsFragment = rootView.findViewById(id);
      if (goodsFragment == null) {
        break missingId;
      }

      id = R.id.hs_fragment;
      FrameLayout hsFragment = rootView.findViewById(id);
      if (hsFragment == null) {
        break missingId;
      }

      id = R.id.ll_common_more;
      LinearLayout llCommonMore = rootView.findViewById(id);
      if (llCommonMore == null) {
        break missingId;
      }

      id = R.id.om_fragment;
      FrameLayout omFragment = rootView.findViewById(id);
      if (omFragment == null) {
        break missingId;
      }

      id = R.id.rl_asia_more;
      RelativeLayout rlAsiaMore = rootView.findViewById(id);
      if (rlAsiaMore == null) {
        break missingId;
      }

      id = R.id.rl_hs_more;
      RelativeLayout rlHsMore = rootView.findViewById(id);
      if (rlHsMore == null) {
        break missingId;
      }

      id = R.id.rl_om_more;
      RelativeLayout rlOmMore = rootView.findViewById(id);
      if (rlOmMore == null) {
        break missingId;
      }

      // Runs only after every lookup succeeds; a root that is not a SmartRefreshLayout throws
      // ClassCastException here instead of giving a missing-view message.
      SmartRefreshLayout swipeContainerView = (SmartRefreshLayout) rootView;

      // rootView is cast again for the first argument, giving the same reference as
      // swipeContainerView.
      return new FragmentWorldTabBinding((SmartRefreshLayout) rootView, asiaFragment, btnAsiaMore,
          btnHsMore, btnOmMore, commonFragment, goodsFragment, hsFragment, llCommonMore, omFragment,
          rlAsiaMore, rlHsMore, rlOmMore, swipeContainerView);
    }
    // id holds the last id assigned before the failed lookup, which is the missing one; for
    // example rl_om_more when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
