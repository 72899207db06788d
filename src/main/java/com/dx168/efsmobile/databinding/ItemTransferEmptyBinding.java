/*
 * Wraps the item_transfer_empty layout, a LinearLayout root with one required TextView, so callers
 * reach that text through tvEmptyView. Both inflate overloads create the tree and defer to bind,
 * which is also the entry point for a view that already exists.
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

import com.dx168.efsmobile.R;

public final class ItemTransferEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvEmptyView;

  private ItemTransferEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvEmptyView) {
    this.rootView = rootView;
    this.tvEmptyView = tvEmptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransferEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransferEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the parent's layout params are used here; the view is added to the parent below, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_transfer_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransferEmptyBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break here can only come from tv_empty_view, so the message always
    // names that ID.
    missingId: {
      id = R.id.tv_empty_view;
      TextView tvEmptyView = rootView.findViewById(id);
      if (tvEmptyView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemTransferEmptyBinding((LinearLayout) rootView, tvEmptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
