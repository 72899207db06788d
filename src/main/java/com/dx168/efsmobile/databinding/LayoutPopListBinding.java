/*
 * Binds a pop-up list layout rooted in a RelativeLayout and exposes its ListView and a triangle
 * image as final fields. inflate turns R.layout.layout_pop_list into a view tree and delegates to
 * bind. bind looks up each child by id in a fixed order, then builds the binding through the
 * private constructor.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;

public final class LayoutPopListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView popListView;

  @NonNull
  public final ImageView triangle;

  private LayoutPopListBinding(@NonNull RelativeLayout rootView, @NonNull ListView popListView,
      @NonNull ImageView triangle) {
    this.rootView = rootView;
    this.popListView = popListView;
    this.triangle = triangle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so the inflater returns the root rather than the parent,
    // and the manual addView does the attaching. A true flag with a null parent cannot work.
    View root = inflater.inflate(R.layout.layout_pop_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      // findViewById searches only this root's subtree, so the id resolves here even if other
      // layouts use the same name.
      id = R.id.pop_listView;
      ListView popListView = rootView.findViewById(id);
      if (popListView == null) {
        break missingId;
      }

      id = R.id.triangle;
      ImageView triangle = rootView.findViewById(id);
      if (triangle == null) {
        break missingId;
      }

      return new LayoutPopListBinding((RelativeLayout) rootView, popListView, triangle);
    }
    // getResourceName gives the qualified package:type/entry name of the first id that was not
    // found, which makes the message point at the exact entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
