/*
 * Gives typed access to the footer_custom layout's three text views: a main footer label, an
 * index-change label and a tips label. Inflating always finishes in bind, which looks up each
 * label by id. bind throws a NullPointerException naming the first id it cannot find. The root is
 * cast to LinearLayout, and getRoot returns it.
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

public final class FooterCustomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same name as its id, footer, which the muti quote list footer binding also looks up.
   */
  @NonNull
  public final TextView footer;

  @NonNull
  public final TextView footerChangeIndex;

  @NonNull
  public final TextView footerTips;

  private FooterCustomBinding(@NonNull LinearLayout rootView, @NonNull TextView footer,
      @NonNull TextView footerChangeIndex, @NonNull TextView footerTips) {
    this.rootView = rootView;
    this.footer = footer;
    this.footerChangeIndex = footerChangeIndex;
    this.footerTips = footerTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives layout params from the parent without attaching, and the
    // explicit addView below attaches only on request.
    View root = inflater.inflate(R.layout.footer_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterCustomBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The checks run in order: footer, footer_change_index, footer_tips. If the first two are both
    // absent, the message names footer.
    missingId: {
      id = R.id.footer;
      TextView footer = rootView.findViewById(id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.footer_change_index;
      TextView footerChangeIndex = rootView.findViewById(id);
      if (footerChangeIndex == null) {
        break missingId;
      }

      id = R.id.footer_tips;
      TextView footerTips = rootView.findViewById(id);
      if (footerTips == null) {
        break missingId;
      }

      // All three lookups have passed by this point, so only a root type other than LinearLayout
      // can still fail, with ClassCastException.
      return new FooterCustomBinding((LinearLayout) rootView, footer, footerChangeIndex,
          footerTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
