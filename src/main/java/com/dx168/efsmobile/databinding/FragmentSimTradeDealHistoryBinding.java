/*
 * Wraps the simulated-trade deal history layout. Its SmartRefreshLayout root also holds a second
 * refresh layout, a deal list, a progress widget, a query control and start and end text views.
 * inflate builds the tree from R.layout.fragment_sim_trade_deal_history and defers to bind. bind
 * resolves seven children by id in field order, takes smartRefreshLayout from the root itself, and
 * constructs the holder only when none is missing.
 */
package com.dx168.efsmobile.databinding;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortevio.base.widget.ProgressWidget;
import com.nortevio.base.widget.SkinFontAutofitTextView;
import com.dx168.efsmobile.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentSimTradeDealHistoryBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  /**
   * Declared as TextView, so the view with the btn_query id only needs to be a TextView or a
   * subclass.
   */
  @NonNull
  public final TextView btnQuery;

  @NonNull
  public final ImageView ivTimeGap;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final ProgressWidget progressWidget;

  @NonNull
  public final RecyclerView rcDealList;

  /**
   * Looked up by id, unlike smartRefreshLayout below, which is the root; the two are separate
   * fields even though they share a type.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final SkinFontAutofitTextView tvEnd;

  @NonNull
  public final SkinFontAutofitTextView tvStart;

  private FragmentSimTradeDealHistoryBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull TextView btnQuery, @NonNull ImageView ivTimeGap, @NonNull LinearLayout llTitle,
      @NonNull ProgressWidget progressWidget, @NonNull RecyclerView rcDealList,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull SkinFontAutofitTextView tvEnd, @NonNull SkinFontAutofitTextView tvStart) {
    this.rootView = rootView;
    this.btnQuery = btnQuery;
    this.ivTimeGap = ivTimeGap;
    this.llTitle = llTitle;
    this.progressWidget = progressWidget;
    this.rcDealList = rcDealList;
    this.refreshLayout = refreshLayout;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvEnd = tvEnd;
    this.tvStart = tvStart;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSimTradeDealHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSimTradeDealHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here. When attachToParent is true it must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.fragment_sim_trade_deal_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSimTradeDealHistoryBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_query;
      TextView btnQuery = rootView.findViewById(id);
      if (btnQuery == null) {
        break missingId;
      }

      id = R.id.iv_time_gap;
      ImageView ivTimeGap = rootView.findViewById(id);
      if (ivTimeGap == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.progress_widget;
      ProgressWidget progressWidget = rootView.findViewById(id);
      if (progressWidget == null) {
        break missingId;
      }

      id = R.id.rc_deal_list;
      RecyclerView rcDealList = rootView.findViewById(id);
      if (rcDealList == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root is cast instead of looked up, so this step has no null check. A root of another
      // type throws ClassCastException.
      SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.tv_end;
      SkinFontAutofitTextView tvEnd = rootView.findViewById(id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_start;
      SkinFontAutofitTextView tvStart = rootView.findViewById(id);
      if (tvStart == null) {
        break missingId;
      }

      // All arguments are non-null at this point, because each id lookup breaks out of the block
      // on null.
      return new FragmentSimTradeDealHistoryBinding((SmartRefreshLayout) rootView, btnQuery,
          ivTimeGap, llTitle, progressWidget, rcDealList, refreshLayout, smartRefreshLayout, tvEnd,
          tvStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If, say, tv_end is missing, id is R.id.tv_end and tv_start is never looked up, so only
    // tv_end appears in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
