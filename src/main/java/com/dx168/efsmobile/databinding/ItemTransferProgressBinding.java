/*
 * Wraps the item_transfer_progress layout and keeps only its LinearLayout root, since no children
 * are looked up. The inflate overloads build the view and hand it to bind, which checks for null
 * and casts.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;

public final class ItemTransferProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemTransferProgressBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransferProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransferProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; attaching happens in the next step, and
    // only on request.
    View root = inflater.inflate(R.layout.item_transfer_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransferProgressBinding bind(@NonNull View rootView) {
    // An explicit check, so a null view fails here with the message rootView instead of later at
    // the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any LinearLayout passes, whatever it contains; another root type throws ClassCastException.
    return new ItemTransferProgressBinding((LinearLayout) rootView);
  }
}
