/*
 * Binds the warning search result row, a LinearLayout that holds a FontTextView for the id and a
 * TextView for the product name. inflate creates the tree, and bind resolves both children by id,
 * returning a binding or throwing a NullPointerException that names the missing id.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortevio.base.widget.FontTextView;
import com.dx168.efsmobile.R;

public final class ListItemWarninigSearchResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView tvId;

  @NonNull
  public final TextView tvProductName;

  private ListItemWarninigSearchResultBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView tvId, @NonNull TextView tvProductName) {
    this.rootView = rootView;
    this.tvId = tvId;
    this.tvProductName = tvProductName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemWarninigSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemWarninigSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so that bind sees the same root either way; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_warninig_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemWarninigSearchResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // There are only two lookups. If tv_id is missing, tv_productName is never searched and tv_id
    // is the one reported.
    missingId: {
      id = R.id.tv_id;
      FontTextView tvId = rootView.findViewById(id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_productName;
      TextView tvProductName = rootView.findViewById(id);
      if (tvProductName == null) {
        break missingId;
      }

      // The root of the tree must itself be a LinearLayout, or this cast throws
      // ClassCastException.
      return new ListItemWarninigSearchResultBinding((LinearLayout) rootView, tvId, tvProductName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
