/*
 * Binds the lay_warehouse_receipt_chart_view layout. Both inflate overloads build the tree and
 * pass its root to bind, which finds the one WarehouseReceiptChart child by ID and stores it with
 * the LinearLayout root. A missing chart ends binding with a NullPointerException that names the
 * ID.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.stock.widget.WarehouseReceiptChart;

public final class LayWarehouseReceiptChartViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WarehouseReceiptChart warehouseReceiptChart;

  private LayWarehouseReceiptChartViewBinding(@NonNull LinearLayout rootView,
      @NonNull WarehouseReceiptChart warehouseReceiptChart) {
    this.rootView = rootView;
    this.warehouseReceiptChart = warehouseReceiptChart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayWarehouseReceiptChartViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayWarehouseReceiptChartViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only lends layout params. Attaching happens
    // through addView, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.lay_warehouse_receipt_chart_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayWarehouseReceiptChartViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A failed lookup breaks out of the block and skips the return. The code after the block
    // reports the ID still held in id.
    missingId: {
      id = R.id.warehouseReceiptChart;
      WarehouseReceiptChart warehouseReceiptChart = rootView.findViewById(id);
      if (warehouseReceiptChart == null) {
        break missingId;
      }

      return new LayWarehouseReceiptChartViewBinding((LinearLayout) rootView,
          warehouseReceiptChart);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message names
    // the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
