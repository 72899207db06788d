/*
 * Binds the item_quote_right_popup layout, a RelativeLayout root with an ImageView icon and a
 * TextView tip. inflate creates the tree and calls bind. bind resolves both views by id, icon
 * first, and returns a holder fixed at construction, or throws a NullPointerException naming the
 * absent view.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;

public final class ItemQuoteRightPopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView tip;

  private ItemQuoteRightPopupBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull TextView tip) {
    this.rootView = rootView;
    this.icon = icon;
    this.tip = tip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuoteRightPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuoteRightPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView after inflation, so parent is read only for layout
    // params unless attaching is requested.
    View root = inflater.inflate(R.layout.item_quote_right_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuoteRightPopupBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If icon is absent, tip is never looked up and the error names icon only.
    missingId: {
      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = rootView.findViewById(id);
      if (tip == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to pass.
      return new ItemQuoteRightPopupBinding((RelativeLayout) rootView, icon, tip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
