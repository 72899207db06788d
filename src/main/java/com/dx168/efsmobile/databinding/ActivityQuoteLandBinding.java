/*
 * Binds the landscape quote layout to a frame container and an image view. inflate builds the tree
 * from R.layout.activity_quote_land and passes it to bind, which finds both ids or throws. On
 * success the private constructor stores the root and the two views, and getRoot returns that
 * root.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;

public final class ActivityQuoteLandBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The rl_fragment_content id is a RelativeLayout in the quote-edit binding but a FrameLayout
   * here; findViewById takes its type from the variable it is assigned to, so each layout's own
   * element decides the field type.
   */
  @NonNull
  public final FrameLayout rlFragmentContent;

  @NonNull
  public final ImageView toVer;

  private ActivityQuoteLandBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout rlFragmentContent, @NonNull ImageView toVer) {
    this.rootView = rootView;
    this.rlFragmentContent = rlFragmentContent;
    this.toVer = toVer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuoteLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuoteLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is attached by addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_quote_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuoteLandBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.rl_fragment_content;
      FrameLayout rlFragmentContent = rootView.findViewById(id);
      if (rlFragmentContent == null) {
        break missingId;
      }

      id = R.id.to_ver;
      ImageView toVer = rootView.findViewById(id);
      if (toVer == null) {
        break missingId;
      }

      return new ActivityQuoteLandBinding((FrameLayout) rootView, rlFragmentContent, toVer);
    }
    // getResourceName turns the numeric id into its resource name, so the exception names the
    // missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
