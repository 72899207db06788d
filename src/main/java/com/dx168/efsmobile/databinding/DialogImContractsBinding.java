/*
 * Binds the dialog_im_contracts layout, a FrameLayout root with one required RecyclerView exposed
 * as rvContracts. Inflation always passes through bind, which looks the list up by id and throws
 * NullPointerException naming rv_contracts if it is absent.
 */
package com.dx168.efsmobile.databinding;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dx168.efsmobile.R;

public final class DialogImContractsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvContracts;

  private DialogImContractsBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvContracts) {
    this.rootView = rootView;
    this.rvContracts = rvContracts;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImContractsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the root is left for the caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImContractsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view as the layout root for bind. Setting attachToParent to
    // true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_im_contracts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImContractsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_contracts;
      RecyclerView rvContracts = rootView.findViewById(id);
      if (rvContracts == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a root of another type throws ClassCastException.
      return new DialogImContractsBinding((FrameLayout) rootView, rvContracts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
