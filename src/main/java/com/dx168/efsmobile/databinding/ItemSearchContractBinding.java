/*
 * Binds the five named children of the item_search_contract layout under its ConstraintLayout
 * root. The inflate overloads inflate without attaching, attach on request, and call bind. bind
 * resolves iv_add, line, tv_added, tv_code and tv_name in that order and throws a
 * NullPointerException naming the first one not found. A returned binding therefore has every
 * field set to a view under the same root.
 */
package com.dx168.efsmobile.databinding;

import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortevio.base.widget.FontTextView;
import com.dx168.efsmobile.R;

/**
 * Fields are final and public, so callers read the views directly and cannot replace them after
 * bind.
 */
public final class ItemSearchContractBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvAdded;

  @NonNull
  public final FontTextView tvCode;

  @NonNull
  public final TextView tvName;

  private ItemSearchContractBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAdd,
      @NonNull View line, @NonNull TextView tvAdded, @NonNull FontTextView tvCode,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.line = line;
    this.tvAdded = tvAdded;
    this.tvCode = tvCode;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchContractBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the other overload with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only guides LayoutParams here; the view is not attached until the
    // check below.
    View root = inflater.inflate(R.layout.item_search_contract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchContractBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each id is assigned before its lookup, so a break leaves the failing one in id. For
      // instance, a missing tv_added means tv_code and tv_name are not searched.
      id = R.id.iv_add;
      ImageView ivAdd = rootView.findViewById(id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_added;
      TextView tvAdded = rootView.findViewById(id);
      if (tvAdded == null) {
        break missingId;
      }

      id = R.id.tv_code;
      // tv_code must be a FontTextView; a view of another class with that id fails the assignment
      // with a ClassCastException.
      FontTextView tvCode = rootView.findViewById(id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // tvAdded and tvName share a type, so their argument positions must stay matched to the
      // constructor's parameters; the compiler would not catch a swap.
      return new ItemSearchContractBinding((ConstraintLayout) rootView, ivAdd, line, tvAdded, tvCode,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
