/*
 * Wraps the item_limit_dialog layout, a LinearLayout root holding five SkinAutofitTextView
 * children, as typed fields. inflate builds the tree and hands the root to bind, which looks up
 * each child by ID in a fixed order and either builds the binding or throws with the resource name
 * of the first missing view. The fields are final and set only through the private constructor.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortevio.base.widget.SkinAutofitTextView;
import com.dx168.efsmobile.R;

public final class ItemLimitDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SkinAutofitTextView tvDirection;

  @NonNull
  public final SkinAutofitTextView tvInstName;

  @NonNull
  public final SkinAutofitTextView tvLimitPrice;

  @NonNull
  public final SkinAutofitTextView tvStopLossType;

  @NonNull
  public final SkinAutofitTextView tvTriggerPrice;

  private ItemLimitDialogBinding(@NonNull LinearLayout rootView,
      @NonNull SkinAutofitTextView tvDirection, @NonNull SkinAutofitTextView tvInstName,
      @NonNull SkinAutofitTextView tvLimitPrice, @NonNull SkinAutofitTextView tvStopLossType,
      @NonNull SkinAutofitTextView tvTriggerPrice) {
    this.rootView = rootView;
    this.tvDirection = tvDirection;
    this.tvInstName = tvInstName;
    this.tvLimitPrice = tvLimitPrice;
    this.tvStopLossType = tvStopLossType;
    this.tvTriggerPrice = tvTriggerPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLimitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLimitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attaching is separate and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_limit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLimitDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run tv_direction, tv_inst_name, tv_limit_price, tv_stop_loss_type, tv_trigger_price,
    // with id set before each, so if both tv_limit_price and tv_trigger_price were absent the
    // error names tv_limit_price.
    missingId: {
      id = R.id.tv_direction;
      SkinAutofitTextView tvDirection = rootView.findViewById(id);
      if (tvDirection == null) {
        break missingId;
      }

      id = R.id.tv_inst_name;
      SkinAutofitTextView tvInstName = rootView.findViewById(id);
      if (tvInstName == null) {
        break missingId;
      }

      id = R.id.tv_limit_price;
      SkinAutofitTextView tvLimitPrice = rootView.findViewById(id);
      if (tvLimitPrice == null) {
        break missingId;
      }

      id = R.id.tv_stop_loss_type;
      SkinAutofitTextView tvStopLossType = rootView.findViewById(id);
      if (tvStopLossType == null) {
        break missingId;
      }

      id = R.id.tv_trigger_price;
      SkinAutofitTextView tvTriggerPrice = rootView.findViewById(id);
      if (tvTriggerPrice == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type throws ClassCastException.
      return new ItemLimitDialogBinding((LinearLayout) rootView, tvDirection, tvInstName,
          tvLimitPrice, tvStopLossType, tvTriggerPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
