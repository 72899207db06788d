/*
 * Wraps the item_index_grid_content layout, a LinearLayout root holding three FontTextView
 * children and one AutofitTextView. inflate builds the tree and passes its root to bind; bind
 * takes the root as llRoot, then looks up the four children by ID in order, throwing with the name
 * of the first missing one. Each field is final, so the binding can be kept by a holder and read
 * repeatedly.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortevio.base.widget.FontTextView;
import com.dx168.efsmobile.R;

import me.grantland.widget.AutofitTextView;

public final class ItemIndexGridContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final FontTextView tvCategoryPriceFloat;

  @NonNull
  public final FontTextView tvCategoryPriceFloatPercent;

  @NonNull
  public final AutofitTextView tvGroupName;

  @NonNull
  public final FontTextView tvPlateRange;

  private ItemIndexGridContentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRoot, @NonNull FontTextView tvCategoryPriceFloat,
      @NonNull FontTextView tvCategoryPriceFloatPercent, @NonNull AutofitTextView tvGroupName,
      @NonNull FontTextView tvPlateRange) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.tvCategoryPriceFloat = tvCategoryPriceFloat;
    this.tvCategoryPriceFloatPercent = tvCategoryPriceFloatPercent;
    this.tvGroupName = tvGroupName;
    this.tvPlateRange = tvPlateRange;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIndexGridContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIndexGridContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only, as attach is false here; addView then attaches on
    // request, which fails with NullPointerException for a null parent.
    View root = inflater.inflate(R.layout.item_index_grid_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIndexGridContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a non-LinearLayout root throws ClassCastException
      // even if every child exists; llRoot and getRoot return the same object.
      LinearLayout llRoot = (LinearLayout) rootView;

      // id is assigned only from here on, so the error path always names one of the four looked-up
      // views; for example, a layout lacking tv_group_name passes two checks and reports
      // tv_group_name.
      id = R.id.tv_category_price_float;
      FontTextView tvCategoryPriceFloat = rootView.findViewById(id);
      if (tvCategoryPriceFloat == null) {
        break missingId;
      }

      id = R.id.tv_category_price_float_percent;
      FontTextView tvCategoryPriceFloatPercent = rootView.findViewById(id);
      if (tvCategoryPriceFloatPercent == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      AutofitTextView tvGroupName = rootView.findViewById(id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_plate_range;
      FontTextView tvPlateRange = rootView.findViewById(id);
      if (tvPlateRange == null) {
        break missingId;
      }

      // The second cast repeats the one above and cannot fail once that one has succeeded.
      return new ItemIndexGridContentBinding((LinearLayout) rootView, llRoot, tvCategoryPriceFloat,
          tvCategoryPriceFloatPercent, tvGroupName, tvPlateRange);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
