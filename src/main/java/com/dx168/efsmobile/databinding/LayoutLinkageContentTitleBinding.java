/*
 * Wraps an inflated title row whose root is a LinearLayout holding two images and an auto-fitting
 * text view, so callers reach those children through typed final fields instead of repeated
 * lookups. Both inflate methods build the view tree from R.layout.layout_linkage_content_title and
 * pass it to bind. bind resolves each child by id and creates the instance through the private
 * constructor. bind can also be called on a tree that was inflated elsewhere.
 */
package com.dx168.efsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;

import me.grantland.widget.AutofitTextView;

public final class LayoutLinkageContentTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSort;

  @NonNull
  public final ImageView ivTopNotice;

  @NonNull
  public final AutofitTextView txt;

  private LayoutLinkageContentTitleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSort, @NonNull ImageView ivTopNotice, @NonNull AutofitTextView txt) {
    this.rootView = rootView;
    this.ivSort = ivSort;
    this.ivTopNotice = ivTopNotice;
    this.txt = txt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLinkageContentTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLinkageContentTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the new root rather than the parent.
    // The parent is still passed so the root's layout params suit its type. The attach is done by
    // hand below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_linkage_content_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLinkageContentTitleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      // The ids are checked in this order. If iv_top_notice and txt are both absent, only
      // iv_top_notice is named, because the first failure leaves the block.
      id = R.id.iv_sort;
      ImageView ivSort = rootView.findViewById(id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.iv_top_notice;
      ImageView ivTopNotice = rootView.findViewById(id);
      if (ivTopNotice == null) {
        break missingId;
      }

      id = R.id.txt;
      AutofitTextView txt = rootView.findViewById(id);
      if (txt == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new LayoutLinkageContentTitleBinding((LinearLayout) rootView, ivSort, ivTopNotice,
          txt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
