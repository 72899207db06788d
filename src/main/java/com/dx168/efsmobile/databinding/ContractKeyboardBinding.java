/*
 * Holds typed references to the views of the contract_keyboard layout, whose root is a
 * LinearLayout. Both inflate overloads create the view tree and pass it to bind. bind looks up
 * each required child by id and builds the holder through the private constructor, so every
 * instance has all five child references set. If any lookup fails, bind throws instead of
 * returning a partial holder.
 */
package com.dx168.efsmobile.databinding;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortevio.base.widget.ProgressWidget;
import com.dx168.efsmobile.R;

public final class ContractKeyboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCloseKeyboard;

  @NonNull
  public final ProgressWidget progressWidget;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvCustom;

  @NonNull
  public final TextView tvRecommend;

  private ContractKeyboardBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCloseKeyboard, @NonNull ProgressWidget progressWidget,
      @NonNull RecyclerView rv, @NonNull TextView tvCustom, @NonNull TextView tvRecommend) {
    this.rootView = rootView;
    this.ivCloseKeyboard = ivCloseKeyboard;
    this.progressWidget = progressWidget;
    this.rv = rv;
    this.tvCustom = tvCustom;
    this.tvRecommend = tvRecommend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContractKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflated root gets no layout parameters from a container and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContractKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters come from it. Attaching is done
    // separately below, so bind runs on the inflated root rather than on the parent that inflate
    // returns when attach is true.
    View root = inflater.inflate(R.layout.contract_keyboard, parent, false);
    if (attachToParent) {
      // A non-null parent is needed whenever attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContractKeyboardBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so when a lookup returns null and the block is
    // left, id still names the view that was not found; the lookups stop at the first absent one.
    missingId: {
      id = R.id.iv_close_keyboard;
      ImageView ivCloseKeyboard = rootView.findViewById(id);
      if (ivCloseKeyboard == null) {
        break missingId;
      }

      id = R.id.progress_widget;
      ProgressWidget progressWidget = rootView.findViewById(id);
      if (progressWidget == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_custom;
      TextView tvCustom = rootView.findViewById(id);
      if (tvCustom == null) {
        break missingId;
      }

      id = R.id.tv_recommend;
      TextView tvRecommend = rootView.findViewById(id);
      if (tvRecommend == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new ContractKeyboardBinding((LinearLayout) rootView, ivCloseKeyboard, progressWidget,
          rv, tvCustom, tvRecommend);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
