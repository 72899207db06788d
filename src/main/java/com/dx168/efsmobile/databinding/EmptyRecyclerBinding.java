/*
 * Gives typed access to the empty_recycler layout, whose one required child is a text view.
 * Inflating passes the new root to bind, which looks that child up by id. If the child is absent,
 * bind throws a NullPointerException naming the id. The root is cast to LinearLayout.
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

public final class EmptyRecyclerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvEmptyInfo;

  private EmptyRecyclerBinding(@NonNull LinearLayout rootView, @NonNull TextView tvEmptyInfo) {
    this.rootView = rootView;
    // Non-null once bind returns, because bind throws rather than building a binding with a
    // missing child.
    this.tvEmptyInfo = tvEmptyInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, shapes the root's layout params, and attaching stays a separate step
    // that the caller controls.
    View root = inflater.inflate(R.layout.empty_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyRecyclerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // With only one child to check, the block either returns at once or breaks with id set to
    // tv_empty_info.
    missingId: {
      id = R.id.tv_empty_info;
      TextView tvEmptyInfo = rootView.findViewById(id);
      if (tvEmptyInfo == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException.
      return new EmptyRecyclerBinding((LinearLayout) rootView, tvEmptyInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
