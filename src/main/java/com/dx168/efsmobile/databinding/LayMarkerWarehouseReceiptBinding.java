/*
 * Binds the lay_marker_warehouse_receipt layout: a LinearLayout root with a date field and two
 * title/value pairs, change and warehouse. inflate builds the tree from the resource and hands it
 * to bind. bind looks up the five children by id in order and returns a binding only when all five
 * are found. When one is absent, bind stops at that id and throws a NullPointerException carrying
 * its resource name.
 */
package com.dx168.efsmobile.databinding;

import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortevio.base.widget.FontTextView;
import com.dx168.efsmobile.R;

/**
 * Use the {@link #inflate} and {@link #bind} static methods to create new instances.
 */
@SuppressWarnings("ALL")
public final class LayMarkerWarehouseReceiptBinding implements ViewBinding {
  /**
   * The root view, returned typed as LinearLayout by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Paired with tvChangeValue. Titles are AppCompatTextView while values and the date are
   * FontTextView.
   */
  @NonNull
  public final AppCompatTextView tvChangeTitle;

  @NonNull
  public final FontTextView tvChangeValue;

  @NonNull
  public final FontTextView tvDate;

  @NonNull
  public final AppCompatTextView tvWarehouseTitle;

  @NonNull
  public final FontTextView tvWarehouseValue;

  /**
   * Called only from bind, after every lookup returned a view, so each field is non-null.
   */
  private LayMarkerWarehouseReceiptBinding(@NonNull LinearLayout rootView,
                                           @NonNull AppCompatTextView tvChangeTitle,
                                           @NonNull FontTextView tvChangeValue,
                                           @NonNull FontTextView tvDate,
                                           @NonNull AppCompatTextView tvWarehouseTitle,
                                           @NonNull FontTextView tvWarehouseValue) {
    this.rootView = rootView;
    this.tvChangeTitle = tvChangeTitle;
    this.tvChangeValue = tvChangeValue;
    this.tvDate = tvDate;
    this.tvWarehouseTitle = tvWarehouseTitle;
    this.tvWarehouseValue = tvWarehouseValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayMarkerWarehouseReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayMarkerWarehouseReceiptBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. The root is added below when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.lay_marker_warehouse_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayMarkerWarehouseReceiptBinding bind(@NonNull View rootView) {
    // Look up each required child; break out with the id of the first one missing.
    int id;
    missingId: {
      // Children are looked up in the order tv_change_title, tv_change_value, tv_date,
      // tv_warehouse_title, tv_warehouse_value. For example, with tv_change_value and
      // tv_warehouse_value both absent, the second lookup breaks and only tv_change_value is
      // reported.
      id = R.id.tv_change_title;
      // The assignment casts to the declared type, so a different view class under this id raises
      // ClassCastException.
      AppCompatTextView tvChangeTitle = rootView.findViewById(id);
      if (tvChangeTitle == null) {
        break missingId;
      }

      id = R.id.tv_change_value;
      FontTextView tvChangeValue = rootView.findViewById(id);
      if (tvChangeValue == null) {
        break missingId;
      }

      id = R.id.tv_date;
      FontTextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_warehouse_title;
      AppCompatTextView tvWarehouseTitle = rootView.findViewById(id);
      if (tvWarehouseTitle == null) {
        break missingId;
      }

      id = R.id.tv_warehouse_value;
      FontTextView tvWarehouseValue = rootView.findViewById(id);
      if (tvWarehouseValue == null) {
        break missingId;
      }

      // All five children were found. The root cast requires the layout's top element to be a
      // LinearLayout.
      return new LayMarkerWarehouseReceiptBinding((LinearLayout) rootView, tvChangeTitle,
          tvChangeValue, tvDate, tvWarehouseTitle, tvWarehouseValue);
    }
    // Converts the numeric id of the first absent child into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
