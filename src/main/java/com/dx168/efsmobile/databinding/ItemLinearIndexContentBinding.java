/*
 * Binds the item_linear_index_content layout: inflate builds the view and bind looks up
 * imgCountry, tvGroupName, tvPlatePrice and tvPlateRange by id, throwing NullPointerException with
 * the first missing view's resource name. llRoot is not looked up but is the layout root itself,
 * so llRoot and getRoot() return the same RelativeLayout.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortevio.base.widget.FontTextView;
import com.dx168.efsmobile.R;

import me.grantland.widget.AutofitTextView;

public final class ItemLinearIndexContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgCountry;

  /**
   * Same object as rootView, so anything done to it affects the whole item.
   */
  @NonNull
  public final RelativeLayout llRoot;

  @NonNull
  public final AutofitTextView tvGroupName;

  @NonNull
  public final FontTextView tvPlatePrice;

  @NonNull
  public final FontTextView tvPlateRange;

  private ItemLinearIndexContentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgCountry, @NonNull RelativeLayout llRoot,
      @NonNull AutofitTextView tvGroupName, @NonNull FontTextView tvPlatePrice,
      @NonNull FontTextView tvPlateRange) {
    this.rootView = rootView;
    this.imgCountry = imgCountry;
    this.llRoot = llRoot;
    this.tvGroupName = tvGroupName;
    this.tvPlatePrice = tvPlatePrice;
    this.tvPlateRange = tvPlateRange;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLinearIndexContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLinearIndexContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added by hand below rather than by the inflater, so the value handed to bind is
    // always the layout root, not parent.
    View root = inflater.inflate(R.layout.item_linear_index_content, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLinearIndexContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every id assignment precedes its lookup so that breaking out leaves id on the missing view,
    // for example R.id.tv_plate_price when only that view is absent.
    missingId: {
      id = R.id.img_country;
      ImageView imgCountry = rootView.findViewById(id);
      if (imgCountry == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it cannot be missing and needs no id; the cast
      // throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout llRoot = (RelativeLayout) rootView;

      id = R.id.tv_group_name;
      AutofitTextView tvGroupName = rootView.findViewById(id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_plate_price;
      FontTextView tvPlatePrice = rootView.findViewById(id);
      if (tvPlatePrice == null) {
        break missingId;
      }

      id = R.id.tv_plate_range;
      FontTextView tvPlateRange = rootView.findViewById(id);
      if (tvPlateRange == null) {
        break missingId;
      }

      return new ItemLinearIndexContentBinding((RelativeLayout) rootView, imgCountry, llRoot,
          tvGroupName, tvPlatePrice, tvPlateRange);
    }
    // Reached only by a break; resolves the remembered id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
