/*
 * Holds typed references to the views of a search result row: type, add and collect icons, the
 * collect container, an added label, and id and product name texts. inflate builds the tree from
 * its layout and defers to bind. bind resolves each child by id in a fixed order and either builds
 * the binding or throws naming the first id it could not find. The binding keeps no state besides
 * these final references into one tree.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortevio.base.widget.FontTextView;
import com.dx168.efsmobile.R;

public final class ListItemSearchResultBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which narrows the ViewBinding return type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final LinearLayout llCollect;

  @NonNull
  public final TextView tvAdded;

  @NonNull
  public final FontTextView tvId;

  @NonNull
  public final TextView tvProductName;

  private ListItemSearchResultBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAdd,
      @NonNull ImageView ivCollect, @NonNull ImageView ivType, @NonNull LinearLayout llCollect,
      @NonNull TextView tvAdded, @NonNull FontTextView tvId, @NonNull TextView tvProductName) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivCollect = ivCollect;
    this.ivType = ivType;
    this.llCollect = llCollect;
    this.tvAdded = tvAdded;
    this.tvId = tvId;
    this.tvProductName = tvProductName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root is built without a container's layout params
    // and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but false still lets the inflater derive layout params from it;
    // addView then attaches explicitly, which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSearchResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // findViewById searches the root and its descendants; a break here skips the remaining
    // lookups.
    missingId: {
      id = R.id.iv_add;
      ImageView ivAdd = rootView.findViewById(id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_collect;
      ImageView ivCollect = rootView.findViewById(id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.iv_type;
      ImageView ivType = rootView.findViewById(id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.ll_collect;
      LinearLayout llCollect = rootView.findViewById(id);
      if (llCollect == null) {
        break missingId;
      }

      id = R.id.tv_added;
      TextView tvAdded = rootView.findViewById(id);
      if (tvAdded == null) {
        break missingId;
      }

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

      // The cast requires the tree's root to be a RelativeLayout and throws ClassCastException
      // otherwise.
      return new ListItemSearchResultBinding((RelativeLayout) rootView, ivAdd, ivCollect, ivType,
          llCollect, tvAdded, tvId, tvProductName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
