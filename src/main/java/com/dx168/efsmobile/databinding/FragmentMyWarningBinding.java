/*
 * Binds the fragment_my_warning layout, whose root is a ProgressWidget, to the root itself and to
 * one RecyclerView found by id. bind casts the root before any lookup, then either builds the
 * binding or throws, naming rc_warnings.
 */
package com.dx168.efsmobile.databinding;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortevio.base.widget.ProgressWidget;
import com.dx168.efsmobile.R;

/**
 * rootView and progressWidget always refer to the same ProgressWidget. The root is used twice
 * because the layout's top element also serves as a named view.
 */
public final class FragmentMyWarningBinding implements ViewBinding {
  @NonNull
  private final ProgressWidget rootView;

  @NonNull
  public final ProgressWidget progressWidget;

  @NonNull
  public final RecyclerView rcWarnings;

  private FragmentMyWarningBinding(@NonNull ProgressWidget rootView,
      @NonNull ProgressWidget progressWidget, @NonNull RecyclerView rcWarnings) {
    this.rootView = rootView;
    this.progressWidget = progressWidget;
    this.rcWarnings = rcWarnings;
  }

  @Override
  @NonNull
  public ProgressWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and attaches afterwards, so bind gets the ProgressWidget root. If
   * attachToParent is true, parent must be non-null.
   */
  @NonNull
  public static FragmentMyWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyWarningBinding bind(@NonNull View rootView) {
    // This cast happens before any lookup, so a root that is not a ProgressWidget fails with
    // ClassCastException even when rc_warnings exists.
    ProgressWidget progressWidget = (ProgressWidget) rootView;

    int id;
    missingId: {
      id = R.id.rc_warnings;
      // Searches the whole subtree under the root. The RecyclerView must be the support-library
      // class, because the assignment casts to it.
      RecyclerView rcWarnings = rootView.findViewById(id);
      if (rcWarnings == null) {
        break missingId;
      }

      return new FragmentMyWarningBinding((ProgressWidget) rootView, progressWidget, rcWarnings);
    }
    // The only reachable failure here is rc_warnings, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
