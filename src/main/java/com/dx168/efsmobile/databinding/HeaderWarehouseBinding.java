/*
 * Binds the views of the header_warehouse layout to typed fields so callers reach them without
 * doing their own lookups. Callers either inflate the layout through one of the inflate overloads,
 * which both end in bind, or pass an already inflated root straight to bind. bind looks up
 * thirteen child views by ID. It throws a NullPointerException naming the first ID not found, or
 * else builds one holder whose root is the ConstraintLayout returned by getRoot.
 */
package com.dx168.efsmobile.databinding;

import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortevio.base.widget.FontTextView;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.stock.widget.WarehouseReceiptChartView;

public final class HeaderWarehouseBinding implements ViewBinding {
  /**
   * The inflated root itself, kept private and reached only through getRoot; bind casts it to
   * ConstraintLayout, so a layout with another root type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under R.id.mGuideline1; like every public field here it is final and is never null once
   * bind has returned.
   */
  @NonNull
  public final Guideline mGuideline1;

  @NonNull
  public final TextView tvHistoryTime;

  @NonNull
  public final TextView tvLabelName;

  @NonNull
  public final TextView tvStock;

  @NonNull
  public final TextView tvStockText;

  @NonNull
  public final TextView tvStockType;

  /**
   * Found under R.id.tv_time_select and typed as FontTextView, so the layout must hold that class
   * or a subclass there, or the typed lookup in bind throws ClassCastException.
   */
  @NonNull
  public final FontTextView tvTimeSelect;

  @NonNull
  public final TextView tvTrend;

  @NonNull
  public final TextView tvUpdateTime;

  /**
   * Found under R.id.v_chart; the layout must declare a WarehouseReceiptChartView at that ID for
   * the typed lookup to succeed.
   */
  @NonNull
  public final WarehouseReceiptChartView vChart;

  /**
   * view1, view2 and view3 are plain View references from R.id.view_1, view_2 and view_3, so only
   * View methods are reachable on them without a cast.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private HeaderWarehouseBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline mGuideline1,
      @NonNull TextView tvHistoryTime, @NonNull TextView tvLabelName, @NonNull TextView tvStock,
      @NonNull TextView tvStockText, @NonNull TextView tvStockType,
      @NonNull FontTextView tvTimeSelect, @NonNull TextView tvTrend, @NonNull TextView tvUpdateTime,
      @NonNull WarehouseReceiptChartView vChart, @NonNull View view1, @NonNull View view2,
      @NonNull View view3) {
    this.rootView = rootView;
    this.mGuideline1 = mGuideline1;
    this.tvHistoryTime = tvHistoryTime;
    this.tvLabelName = tvLabelName;
    this.tvStock = tvStock;
    this.tvStockText = tvStockText;
    this.tvStockType = tvStockType;
    this.tvTimeSelect = tvTimeSelect;
    this.tvTrend = tvTrend;
    this.tvUpdateTime = tvUpdateTime;
    this.vChart = vChart;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
  }

  /**
   * Returns the same root instance on every call, as the ViewBinding interface expects.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static HeaderWarehouseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false and then added by hand, so the returned
   * root is the layout's own top view and not the parent; a given parent still supplies layout
   * params. attachToParent true with a null parent fails at addView with a NullPointerException.
   */
  @NonNull
  public static HeaderWarehouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_warehouse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the top of a header_warehouse tree; findViewById searches rootView and its
   * whole subtree, so a matching ID nested at any depth satisfies a check.
   */
  @NonNull
  public static HeaderWarehouseBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID name.
    int id;
    // Each failed lookup breaks out of this labelled block and skips the return, with id still
    // holding the ID that was just tried.
    missingId: {
      id = R.id.mGuideline1;
      Guideline mGuideline1 = rootView.findViewById(id);
      if (mGuideline1 == null) {
        break missingId;
      }

      id = R.id.tv_history_time;
      TextView tvHistoryTime = rootView.findViewById(id);
      if (tvHistoryTime == null) {
        break missingId;
      }

      id = R.id.tv_label_name;
      TextView tvLabelName = rootView.findViewById(id);
      if (tvLabelName == null) {
        break missingId;
      }

      id = R.id.tv_stock;
      TextView tvStock = rootView.findViewById(id);
      if (tvStock == null) {
        break missingId;
      }

      id = R.id.tv_stock_text;
      TextView tvStockText = rootView.findViewById(id);
      if (tvStockText == null) {
        break missingId;
      }

      id = R.id.tv_stock_type;
      TextView tvStockType = rootView.findViewById(id);
      if (tvStockType == null) {
        break missingId;
      }

      id = R.id.tv_time_select;
      FontTextView tvTimeSelect = rootView.findViewById(id);
      if (tvTimeSelect == null) {
        break missingId;
      }

      id = R.id.tv_trend;
      TextView tvTrend = rootView.findViewById(id);
      if (tvTrend == null) {
        break missingId;
      }

      id = R.id.tv_update_time;
      TextView tvUpdateTime = rootView.findViewById(id);
      if (tvUpdateTime == null) {
        break missingId;
      }

      id = R.id.v_chart;
      WarehouseReceiptChartView vChart = rootView.findViewById(id);
      if (vChart == null) {
        break missingId;
      }

      id = R.id.view_1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view_2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view_3;
      View view3 = rootView.findViewById(id);
      if (view3 == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs after all lookups, so a missing child is reported before a
      // wrong root type.
      return new HeaderWarehouseBinding((ConstraintLayout) rootView, mGuideline1, tvHistoryTime,
          tvLabelName, tvStock, tvStockText, tvStockType, tvTimeSelect, tvTrend, tvUpdateTime,
          vChart, view1, view2, view3);
    }
    // getResourceName turns the numeric ID into its full "package:type/entry" name; for example a
    // missing tv_trend is reported with a name ending in "id/tv_trend".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
