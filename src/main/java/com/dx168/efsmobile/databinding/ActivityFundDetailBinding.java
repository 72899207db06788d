/*
 * Turns the activity_fund_detail layout into one object holding typed, non-null references to 31
 * views under a RelativeLayout root. Callers either start at inflate, which builds the view tree
 * from the layout resource and hands its root to bind, or call bind directly on a tree built
 * elsewhere. bind looks up each view id in a fixed order and calls the private constructor only
 * once every lookup has returned a view. The first id that is absent ends the search and is named
 * in a NullPointerException. Every field is final, so an instance keeps pointing at the tree it
 * was bound to.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortevio.base.widget.SkinFontTextView;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.widgets.CommonTitlebar;
import com.dx168.efsmobile.widgets.RotateRefreshImageView;

/**
 * Instances can only come from bind, since the constructor is private, so holding one means every
 * listed view was found and the fields need no null checks.
 */
public final class ActivityFundDetailBinding implements ViewBinding {
  /**
   * Root of the inflated tree, typed as RelativeLayout because bind casts the passed view to that
   * type before storing it; getRoot exposes it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below is assigned once in the constructor from a lookup in bind and points
   * into the same tree as rootView, so changing a view through a field changes what the root
   * shows.
   */
  @NonNull
  public final ImageView ivHandle1;

  @NonNull
  public final ImageView ivHandle2;

  @NonNull
  public final ImageView ivHandle3;

  @NonNull
  public final RotateRefreshImageView ivRefresh;

  @NonNull
  public final LinearLayout llDetail1;

  @NonNull
  public final LinearLayout llDetail2;

  @NonNull
  public final LinearLayout llDetail3;

  @NonNull
  public final CommonTitlebar titlebar;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final SkinFontTextView tvBzj;

  @NonNull
  public final TextView tvBzjStr;

  @NonNull
  public final SkinFontTextView tvCj;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDateStr;

  @NonNull
  public final SkinFontTextView tvDjsxf;

  @NonNull
  public final SkinFontTextView tvDjzj;

  @NonNull
  public final SkinFontTextView tvDqqy;

  @NonNull
  public final SkinFontTextView tvDsfyl;

  @NonNull
  public final TextView tvEquityStr;

  @NonNull
  public final SkinFontTextView tvGdbzj;

  @NonNull
  public final SkinFontTextView tvKqzj;

  @NonNull
  public final SkinFontTextView tvKyzj;

  @NonNull
  public final SkinFontTextView tvPcyk;

  @NonNull
  public final SkinFontTextView tvPcykl;

  @NonNull
  public final SkinFontTextView tvQcqy;

  @NonNull
  public final SkinFontTextView tvRj;

  @NonNull
  public final SkinFontTextView tvSxf;

  @NonNull
  public final SkinFontTextView tvSzqy;

  @NonNull
  public final SkinFontTextView tvZjsyl;

  @NonNull
  public final SkinFontTextView tvZyk;

  @NonNull
  public final TextView tvZykStr;

  /**
   * Takes the views in the same order that bind passes them. Adding a view to the layout means
   * adding a field, a parameter here and a lookup in bind, and keeping the argument order in step.
   */
  private ActivityFundDetailBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivHandle1,
      @NonNull ImageView ivHandle2, @NonNull ImageView ivHandle3,
      @NonNull RotateRefreshImageView ivRefresh, @NonNull LinearLayout llDetail1,
      @NonNull LinearLayout llDetail2, @NonNull LinearLayout llDetail3,
      @NonNull CommonTitlebar titlebar, @NonNull TextView tvAccount, @NonNull SkinFontTextView tvBzj,
      @NonNull TextView tvBzjStr, @NonNull SkinFontTextView tvCj, @NonNull TextView tvDate,
      @NonNull TextView tvDateStr, @NonNull SkinFontTextView tvDjsxf,
      @NonNull SkinFontTextView tvDjzj, @NonNull SkinFontTextView tvDqqy,
      @NonNull SkinFontTextView tvDsfyl, @NonNull TextView tvEquityStr,
      @NonNull SkinFontTextView tvGdbzj, @NonNull SkinFontTextView tvKqzj,
      @NonNull SkinFontTextView tvKyzj, @NonNull SkinFontTextView tvPcyk,
      @NonNull SkinFontTextView tvPcykl, @NonNull SkinFontTextView tvQcqy,
      @NonNull SkinFontTextView tvRj, @NonNull SkinFontTextView tvSxf,
      @NonNull SkinFontTextView tvSzqy, @NonNull SkinFontTextView tvZjsyl,
      @NonNull SkinFontTextView tvZyk, @NonNull TextView tvZykStr) {
    // Stores the arguments without checks; the non-null guarantee comes from bind having tested
    // each one before this call.
    this.rootView = rootView;
    this.ivHandle1 = ivHandle1;
    this.ivHandle2 = ivHandle2;
    this.ivHandle3 = ivHandle3;
    this.ivRefresh = ivRefresh;
    this.llDetail1 = llDetail1;
    this.llDetail2 = llDetail2;
    this.llDetail3 = llDetail3;
    this.titlebar = titlebar;
    this.tvAccount = tvAccount;
    this.tvBzj = tvBzj;
    this.tvBzjStr = tvBzjStr;
    this.tvCj = tvCj;
    this.tvDate = tvDate;
    this.tvDateStr = tvDateStr;
    this.tvDjsxf = tvDjsxf;
    this.tvDjzj = tvDjzj;
    this.tvDqqy = tvDqqy;
    this.tvDsfyl = tvDsfyl;
    this.tvEquityStr = tvEquityStr;
    this.tvGdbzj = tvGdbzj;
    this.tvKqzj = tvKqzj;
    this.tvKyzj = tvKyzj;
    this.tvPcyk = tvPcyk;
    this.tvPcykl = tvPcykl;
    this.tvQcqy = tvQcqy;
    this.tvRj = tvRj;
    this.tvSxf = tvSxf;
    this.tvSzqy = tvSzqy;
    this.tvZjsyl = tvZjsyl;
    this.tvZyk = tvZyk;
    this.tvZykStr = tvZykStr;
  }

  /**
   * Overrides ViewBinding's getRoot with the narrower RelativeLayout return type, so callers can
   * use layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent. With a null parent the inflater creates no layout params for
   * the root, and the caller must attach the root itself, for example with setContentView.
   */
  @NonNull
  public static ActivityFundDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFundDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the inflater returns the layout's own root
    // rather than the parent, and bind receives that root. A non-null parent only supplies layout
    // params here; attaching is left to the branch below.
    View root = inflater.inflate(R.layout.activity_fund_detail, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws from bind even when the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds the required ids, since findViewById checks the view itself
   * and its descendants. rootView must be a RelativeLayout, or the cast at construction throws
   * ClassCastException.
   */
  @NonNull
  public static ActivityFundDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The label lets every failed lookup jump to the shared error code below while id still holds
    // the id that failed. A successful pass returns from inside the block and never reaches the
    // throw.
    missingId: {
      // id is overwritten before each lookup, which is what makes it name the failing view when
      // the block is left.
      id = R.id.iv_handle_1;
      // Each cast assumes the view with this id is of the declared class. A view of another class
      // with the same id throws ClassCastException here instead of the missing-view error.
      ImageView ivHandle1 = (ImageView) rootView.findViewById(id);
      if (ivHandle1 == null) {
        break missingId;
      }

      id = R.id.iv_handle_2;
      ImageView ivHandle2 = (ImageView) rootView.findViewById(id);
      if (ivHandle2 == null) {
        break missingId;
      }

      id = R.id.iv_handle_3;
      ImageView ivHandle3 = (ImageView) rootView.findViewById(id);
      if (ivHandle3 == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      // The layout must declare this id with RotateRefreshImageView or a subclass of it for the
      // cast to pass.
      RotateRefreshImageView ivRefresh = (RotateRefreshImageView) rootView.findViewById(id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.ll_detail_1;
      LinearLayout llDetail1 = (LinearLayout) rootView.findViewById(id);
      if (llDetail1 == null) {
        break missingId;
      }

      id = R.id.ll_detail_2;
      LinearLayout llDetail2 = (LinearLayout) rootView.findViewById(id);
      if (llDetail2 == null) {
        break missingId;
      }

      id = R.id.ll_detail_3;
      LinearLayout llDetail3 = (LinearLayout) rootView.findViewById(id);
      if (llDetail3 == null) {
        break missingId;
      }

      // R.id.titlebar is one app-wide constant, but the lookup only searches this rootView's tree,
      // so a title bar in another screen cannot satisfy it.
      id = R.id.titlebar;
      CommonTitlebar titlebar = (CommonTitlebar) rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = (TextView) rootView.findViewById(id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_bzj;
      // The SkinFontTextView lookups follow the same cast rule: the view under each such id must
      // be declared with that class in the layout.
      SkinFontTextView tvBzj = (SkinFontTextView) rootView.findViewById(id);
      if (tvBzj == null) {
        break missingId;
      }

      id = R.id.tv_bzj_str;
      TextView tvBzjStr = (TextView) rootView.findViewById(id);
      if (tvBzjStr == null) {
        break missingId;
      }

      id = R.id.tv_cj;
      SkinFontTextView tvCj = (SkinFontTextView) rootView.findViewById(id);
      if (tvCj == null) {
        break missingId;
      }

      // Lookups stop at the first gap. If tv_date were absent, the twelve ids before it would
      // resolve, id would hold R.id.tv_date, and none of the 18 later ids would be checked, so
      // only that one name is reported.
      id = R.id.tv_date;
      TextView tvDate = (TextView) rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_date_str;
      TextView tvDateStr = (TextView) rootView.findViewById(id);
      if (tvDateStr == null) {
        break missingId;
      }

      id = R.id.tv_djsxf;
      SkinFontTextView tvDjsxf = (SkinFontTextView) rootView.findViewById(id);
      if (tvDjsxf == null) {
        break missingId;
      }

      id = R.id.tv_djzj;
      SkinFontTextView tvDjzj = (SkinFontTextView) rootView.findViewById(id);
      if (tvDjzj == null) {
        break missingId;
      }

      id = R.id.tv_dqqy;
      SkinFontTextView tvDqqy = (SkinFontTextView) rootView.findViewById(id);
      if (tvDqqy == null) {
        break missingId;
      }

      id = R.id.tv_dsfyl;
      SkinFontTextView tvDsfyl = (SkinFontTextView) rootView.findViewById(id);
      if (tvDsfyl == null) {
        break missingId;
      }

      id = R.id.tv_equity_str;
      TextView tvEquityStr = (TextView) rootView.findViewById(id);
      if (tvEquityStr == null) {
        break missingId;
      }

      id = R.id.tv_gdbzj;
      SkinFontTextView tvGdbzj = (SkinFontTextView) rootView.findViewById(id);
      if (tvGdbzj == null) {
        break missingId;
      }

      id = R.id.tv_kqzj;
      SkinFontTextView tvKqzj = (SkinFontTextView) rootView.findViewById(id);
      if (tvKqzj == null) {
        break missingId;
      }

      id = R.id.tv_kyzj;
      SkinFontTextView tvKyzj = (SkinFontTextView) rootView.findViewById(id);
      if (tvKyzj == null) {
        break missingId;
      }

      id = R.id.tv_pcyk;
      SkinFontTextView tvPcyk = (SkinFontTextView) rootView.findViewById(id);
      if (tvPcyk == null) {
        break missingId;
      }

      id = R.id.tv_pcykl;
      SkinFontTextView tvPcykl = (SkinFontTextView) rootView.findViewById(id);
      if (tvPcykl == null) {
        break missingId;
      }

      id = R.id.tv_qcqy;
      SkinFontTextView tvQcqy = (SkinFontTextView) rootView.findViewById(id);
      if (tvQcqy == null) {
        break missingId;
      }

      id = R.id.tv_rj;
      SkinFontTextView tvRj = (SkinFontTextView) rootView.findViewById(id);
      if (tvRj == null) {
        break missingId;
      }

      id = R.id.tv_sxf;
      SkinFontTextView tvSxf = (SkinFontTextView) rootView.findViewById(id);
      if (tvSxf == null) {
        break missingId;
      }

      id = R.id.tv_szqy;
      SkinFontTextView tvSzqy = (SkinFontTextView) rootView.findViewById(id);
      if (tvSzqy == null) {
        break missingId;
      }

      id = R.id.tv_zjsyl;
      SkinFontTextView tvZjsyl = (SkinFontTextView) rootView.findViewById(id);
      if (tvZjsyl == null) {
        break missingId;
      }

      id = R.id.tv_zyk;
      SkinFontTextView tvZyk = (SkinFontTextView) rootView.findViewById(id);
      if (tvZyk == null) {
        break missingId;
      }

      id = R.id.tv_zyk_str;
      TextView tvZykStr = (TextView) rootView.findViewById(id);
      if (tvZykStr == null) {
        break missingId;
      }

      // Reached only after all 31 lookups have succeeded. The argument list must match the
      // constructor's parameter order, and the cast of rootView is the last check that can throw.
      return new ActivityFundDetailBinding((RelativeLayout) rootView, ivHandle1, ivHandle2,
          ivHandle3, ivRefresh, llDetail1, llDetail2, llDetail3, titlebar, tvAccount, tvBzj,
          tvBzjStr, tvCj, tvDate, tvDateStr, tvDjsxf, tvDjzj, tvDqqy, tvDsfyl, tvEquityStr,
          tvGdbzj, tvKqzj, tvKyzj, tvPcyk, tvPcykl, tvQcqy, tvRj, tvSxf, tvSzqy, tvZjsyl, tvZyk,
          tvZykStr);
    }
    // The local String reuses the label's name without conflict, because labels and variables live
    // in separate namespaces in Java. getResourceName turns the int id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers are not forced to handle it; it signals a layout that
    // lacks a view this class requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
