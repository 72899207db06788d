/*
 * Wraps the item_ranking_popup layout, whose root is itself the only bound view, a TextView.
 * inflate creates the view and optionally attaches it; bind checks for null and casts, with no id
 * lookup.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;

public final class ItemRankingPopupBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvName;

  private ItemRankingPopupBinding(@NonNull TextView rootView, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankingPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankingPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ranking_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankingPopupBinding bind(@NonNull View rootView) {
    // The check is explicit because the root is used directly with no lookup; the message is the
    // parameter name rather than a resource name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvName and rootView end up as the same object, so changes through either field affect the
    // one TextView; a root that is not a TextView throws a ClassCastException here.
    TextView tvName = (TextView) rootView;
    return new ItemRankingPopupBinding((TextView) rootView, tvName);
  }
}
