/*
 * Binds the fragment_quote_custom_list layout, whose root is a ProgressWidget, into twenty-two
 * public fields. Twenty-one of them are children found by id, including an ExcelLayout, a
 * SmartRefreshLayout, a MarqueeView, a RecyclerView and a QuotePagerView; the root itself fills
 * progressWidget. Both inflate overloads end in bind, which walks the lookups in a fixed order and
 * constructs the binding only once every one has been found. A layout edit that removes or renames
 * any of these ids makes bind throw, naming the first one missing.
 */
package com.dx168.efsmobile.databinding;

import android.support.constraint.Group;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortevio.base.widget.ProgressWidget;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.quote.widget.QuotePagerView;
import com.dx168.efsmobile.widgets.MarqueeView;
import com.dx168.efsmobile.widgets.excel.ExcelLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentQuoteCustomListBinding implements ViewBinding {
  @NonNull
  private final ProgressWidget rootView;

  @NonNull
  public final ExcelLayout exlCustom;

  /**
   * This is a ConstraintLayout Group, which controls the visibility of the views it references
   * rather than containing them. It is found by id like the other children.
   */
  @NonNull
  public final Group groupAddCustomShares;

  /**
   * Despite its group_ id, this is a RelativeLayout and is unrelated to the constraint Group
   * above.
   */
  @NonNull
  public final RelativeLayout groupLogin;

  @NonNull
  public final ImageView ivChangeOrientation;

  @NonNull
  public final ImageView ivCustomSharesAdd;

  @NonNull
  public final ImageButton ivHotExpandToggle;

  @NonNull
  public final ImageButton ivHotShrinkToggle;

  @NonNull
  public final TextView loginBtn;

  @NonNull
  public final View loginDivider;

  @NonNull
  public final MarqueeView mvHotStock;

  /**
   * This is the same instance as rootView; it is taken from the root by a cast, not by a lookup.
   */
  @NonNull
  public final ProgressWidget progressWidget;

  @NonNull
  public final QuotePagerView qpBottomStock;

  @NonNull
  public final RecyclerView recyclerHot;

  @NonNull
  public final RelativeLayout rlBottomStock;

  @NonNull
  public final RelativeLayout rlHotStockExpand;

  @NonNull
  public final RelativeLayout rlHotStockShrink;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvTitle;

  /**
   * Argument order must match both the field assignments and the call at the end of bind. With
   * five RelativeLayout and five TextView parameters, a swapped pair would still compile but would
   * bind the wrong views.
   */
  private FragmentQuoteCustomListBinding(@NonNull ProgressWidget rootView,
      @NonNull ExcelLayout exlCustom, @NonNull Group groupAddCustomShares,
      @NonNull RelativeLayout groupLogin, @NonNull ImageView ivChangeOrientation,
      @NonNull ImageView ivCustomSharesAdd, @NonNull ImageButton ivHotExpandToggle,
      @NonNull ImageButton ivHotShrinkToggle, @NonNull TextView loginBtn,
      @NonNull View loginDivider, @NonNull MarqueeView mvHotStock,
      @NonNull ProgressWidget progressWidget, @NonNull QuotePagerView qpBottomStock,
      @NonNull RecyclerView recyclerHot, @NonNull RelativeLayout rlBottomStock,
      @NonNull RelativeLayout rlHotStockExpand, @NonNull RelativeLayout rlHotStockShrink,
      @NonNull RelativeLayout rlTitle, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TextView textView, @NonNull TextView tvAdd, @NonNull TextView tvNum,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.exlCustom = exlCustom;
    this.groupAddCustomShares = groupAddCustomShares;
    this.groupLogin = groupLogin;
    this.ivChangeOrientation = ivChangeOrientation;
    this.ivCustomSharesAdd = ivCustomSharesAdd;
    this.ivHotExpandToggle = ivHotExpandToggle;
    this.ivHotShrinkToggle = ivHotShrinkToggle;
    this.loginBtn = loginBtn;
    this.loginDivider = loginDivider;
    this.mvHotStock = mvHotStock;
    this.progressWidget = progressWidget;
    this.qpBottomStock = qpBottomStock;
    this.recyclerHot = recyclerHot;
    this.rlBottomStock = rlBottomStock;
    this.rlHotStockExpand = rlHotStockExpand;
    this.rlHotStockShrink = rlHotStockShrink;
    this.rlTitle = rlTitle;
    this.smartRefreshLayout = smartRefreshLayout;
    this.textView = textView;
    this.tvAdd = tvAdd;
    this.tvNum = tvNum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ProgressWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuoteCustomListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuoteCustomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here and attaching is explicit below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_quote_custom_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuoteCustomListBinding bind(@NonNull View rootView) {
    // Tracks the id of the view being looked up so a missing one can be reported by name.
    int id;
    // Each step stores the id it is about to look up before the lookup, so when a lookup returns
    // null and the block is left, id names that view. For example, a layout lacking mv_hot_stock
    // reports mv_hot_stock even though the nine earlier lookups succeeded.
    missingId: {
      id = R.id.exl_custom;
      ExcelLayout exlCustom = rootView.findViewById(id);
      if (exlCustom == null) {
        break missingId;
      }

      id = R.id.group_add_custom_shares;
      // findViewById is generic, so the Group type is inferred from this assignment. A view with
      // this id but of another type throws ClassCastException here rather than breaking out.
      Group groupAddCustomShares = rootView.findViewById(id);
      if (groupAddCustomShares == null) {
        break missingId;
      }

      id = R.id.group_login;
      RelativeLayout groupLogin = rootView.findViewById(id);
      if (groupLogin == null) {
        break missingId;
      }

      id = R.id.iv_change_orientation;
      ImageView ivChangeOrientation = rootView.findViewById(id);
      if (ivChangeOrientation == null) {
        break missingId;
      }

      id = R.id.iv_custom_shares_add;
      ImageView ivCustomSharesAdd = rootView.findViewById(id);
      if (ivCustomSharesAdd == null) {
        break missingId;
      }

      id = R.id.iv_hot_expand_toggle;
      ImageButton ivHotExpandToggle = rootView.findViewById(id);
      if (ivHotExpandToggle == null) {
        break missingId;
      }

      id = R.id.iv_hot_shrink_toggle;
      ImageButton ivHotShrinkToggle = rootView.findViewById(id);
      if (ivHotShrinkToggle == null) {
        break missingId;
      }

      id = R.id.login_btn;
      TextView loginBtn = rootView.findViewById(id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.login_divider;
      View loginDivider = rootView.findViewById(id);
      if (loginDivider == null) {
        break missingId;
      }

      id = R.id.mv_hot_stock;
      MarqueeView mvHotStock = rootView.findViewById(id);
      if (mvHotStock == null) {
        break missingId;
      }

      // There is no lookup here and id is left unchanged, because the root is used directly; a
      // root of another type throws ClassCastException. The next step resets id before its own
      // lookup, so a later miss is still reported under the right name.
      ProgressWidget progressWidget = (ProgressWidget) rootView;

      id = R.id.qp_bottom_stock;
      QuotePagerView qpBottomStock = rootView.findViewById(id);
      if (qpBottomStock == null) {
        break missingId;
      }

      id = R.id.recycler_hot;
      RecyclerView recyclerHot = rootView.findViewById(id);
      if (recyclerHot == null) {
        break missingId;
      }

      id = R.id.rl_bottom_stock;
      RelativeLayout rlBottomStock = rootView.findViewById(id);
      if (rlBottomStock == null) {
        break missingId;
      }

      id = R.id.rl_hot_stock_expand;
      RelativeLayout rlHotStockExpand = rootView.findViewById(id);
      if (rlHotStockExpand == null) {
        break missingId;
      }

      id = R.id.rl_hot_stock_shrink;
      RelativeLayout rlHotStockShrink = rootView.findViewById(id);
      if (rlHotStockShrink == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // This is reached only when all twenty-one lookups have succeeded. The root is cast again
      // for rootView, which gives the same object as progressWidget.
      return new FragmentQuoteCustomListBinding((ProgressWidget) rootView, exlCustom,
          groupAddCustomShares, groupLogin, ivChangeOrientation, ivCustomSharesAdd,
          ivHotExpandToggle, ivHotShrinkToggle, loginBtn, loginDivider, mvHotStock, progressWidget,
          qpBottomStock, recyclerHot, rlBottomStock, rlHotStockExpand, rlHotStockShrink, rlTitle,
          smartRefreshLayout, textView, tvAdd, tvNum, tvTitle);
    }
    // This runs only after an early break. getResourceName maps the last assigned id to its
    // package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
