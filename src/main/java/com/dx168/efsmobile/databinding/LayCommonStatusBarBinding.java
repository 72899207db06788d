/*
 * Binds the lay_common_status_bar layout, a LinearLayout root with one plain View child under the
 * id view. inflate passes the new tree to bind, which throws a NullPointerException with the
 * child's resource name when that child is absent.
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

/**
 * Use the {@link #inflate} and {@link #bind} static methods to create new instances.
 */
@SuppressWarnings("ALL")
public final class LayCommonStatusBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View view;

  private LayCommonStatusBarBinding(@NonNull LinearLayout rootView, @NonNull View view) {
    this.rootView = rootView;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayCommonStatusBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is neither given parent layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayCommonStatusBarBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. Attaching is done below, and a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.lay_common_status_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayCommonStatusBarBinding bind(@NonNull View rootView) {
    // Assigned only on the failure path, just before the break, so the Java definite-assignment
    // rule holds for the throw below.
    int id;
    missingId: {
      View view = rootView.findViewById(R.id.view);
      if (view == null) {
        id = R.id.view;
        break missingId;
      }
      // The child was found. The root must be a LinearLayout for this cast to succeed.
      return new LayCommonStatusBarBinding((LinearLayout) rootView, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
